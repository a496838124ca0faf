/*
 * Builds AudioPermissionRationalePresenter instances for a Dagger graph. It holds one Provider per
 * constructor argument, and each get() calls every provider once and passes the results to a new
 * presenter. Two calls therefore give two presenters, and whether they share dependencies depends
 * only on how each provider is bound. create is a static shorthand for the constructor that
 * returns the Factory interface type.
 */
package dravovan.david.guitartuner.ui.presenter;

import dravovan.david.guitartuner.ui.permission.AudioPermissionHelper;
import dravovan.david.guitartuner.ui.system.PendingRequestTracker;
import dravovan.david.guitartuner.ui.system.PermissionNavigator;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPermissionRationalePresenterFactory implements Factory<AudioPermissionRationalePresenter> {
    /**
     * Argument order here matches the presenter constructor: permission helper, request tracker,
     * settings navigator, then tracker.
     */
    private final Provider<AudioPermissionHelper> permissionCheckerProvider;
    private final Provider<PendingRequestTracker> permissionRequesterProvider;
    private final Provider<PermissionNavigator> settingsOpenerProvider;
    private final Provider<Tracker> trackerProvider;

    public AudioPermissionRationalePresenterFactory(
            Provider<AudioPermissionHelper> permissionCheckerProvider,
            Provider<PendingRequestTracker> permissionRequesterProvider,
            Provider<PermissionNavigator> settingsOpenerProvider, Provider<Tracker> trackerProvider) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.settingsOpenerProvider = settingsOpenerProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Gives callers the Factory type without naming this class; the four providers are stored as
     * they are, with no checks.
     */
    public static Factory<AudioPermissionRationalePresenter> create(
            Provider<AudioPermissionHelper> permissionCheckerProvider,
            Provider<PendingRequestTracker> permissionRequesterProvider,
            Provider<PermissionNavigator> settingsOpenerProvider, Provider<Tracker> trackerProvider) {
        return new AudioPermissionRationalePresenterFactory(permissionCheckerProvider, permissionRequesterProvider, settingsOpenerProvider, trackerProvider);
    }

    /**
     * Reads each provider anew on each call, so a provider with unscoped bindings yields fresh
     * dependencies for every presenter.
     */
    public AudioPermissionRationalePresenter newAudioPermissionRationalePresenter() {
        return new AudioPermissionRationalePresenter(permissionCheckerProvider.get(), permissionRequesterProvider.get(), settingsOpenerProvider.get(), trackerProvider.get());
    }

    @Override
    public AudioPermissionRationalePresenter get() {
        // Dagger calls get(); it only delegates to newAudioPermissionRationalePresenter, so both
        // build an instance the same way.
        return newAudioPermissionRationalePresenter();
    }
}
