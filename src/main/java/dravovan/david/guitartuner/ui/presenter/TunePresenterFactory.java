/*
 * Builds TunePresenter instances for a Dagger graph. It stores one Provider for each of the five
 * constructor arguments, and each get() reads all five and passes the results to a new presenter,
 * so every call gives a distinct presenter. Whether the presenters share a tuner, table, matcher
 * or tracker depends only on how those providers are bound. create is a static shorthand for the
 * constructor.
 */
package dravovan.david.guitartuner.ui.presenter;

import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.tuner.TunerPresenter;
import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;
import dravovan.david.guitartuner.ui.permission.AudioPermissionHelper;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TunePresenterFactory implements Factory<TunePresenter> {
    /**
     * Argument order matches the TunePresenter constructor: permission helper, tuner, tuning
     * table, note matcher, then tracker.
     */
    private final Provider<AudioPermissionHelper> permissionCheckerProvider;
    private final Provider<TunerPresenter> tunerProvider;
    private final Provider<TuningTable> neighborFinderProvider;
    private final Provider<NoteMatcher> noteMatcherProvider;
    private final Provider<Tracker> trackerProvider;

    public TunePresenterFactory(
            Provider<AudioPermissionHelper> permissionCheckerProvider,
            Provider<TunerPresenter> tunerProvider,
            Provider<TuningTable> neighborFinderProvider,
            Provider<NoteMatcher> noteMatcherProvider,
            Provider<Tracker> trackerProvider) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.tunerProvider = tunerProvider;
        this.neighborFinderProvider = neighborFinderProvider;
        this.noteMatcherProvider = noteMatcherProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Returns the Factory interface type so callers need not name this class; the providers are
     * stored as given, without checks.
     */
    public static Factory<TunePresenter> create(Provider<AudioPermissionHelper> permissionCheckerProvider, Provider<TunerPresenter> tunerProvider, Provider<TuningTable> neighborFinderProvider, Provider<NoteMatcher> noteMatcherProvider, Provider<Tracker> trackerProvider) {
        return new TunePresenterFactory(permissionCheckerProvider, tunerProvider, neighborFinderProvider, noteMatcherProvider, trackerProvider);
    }

    /**
     * Each provider is read once per call, in constructor order, so unscoped bindings give fresh
     * dependencies to every presenter.
     */
    public TunePresenter newTunePresenter() {
        return new TunePresenter(permissionCheckerProvider.get(), tunerProvider.get(), neighborFinderProvider.get(), noteMatcherProvider.get(), trackerProvider.get());
    }

    @Override
    public TunePresenter get() {
        // Dagger's entry point; it only delegates to newTunePresenter.
        return newTunePresenter();
    }
}
