/*
 * Builds the object graph from the modules a Builder collects and hands presenters to activities.
 * initialize turns each dependency into a Provider field in dependency order; those wrapped in
 * DoubleCheck build their object once and reuse it, while the rest are asked afresh by each
 * consumer. Each inject call fetches the cached presenter and passes it to the activity's binder,
 * so every activity of one type injected through this component shares one presenter.
 */
package dravovan.david.guitartuner.di;

import static dagger.internal.Preconditions.checkNotNull;

import dravovan.david.guitartuner.ads.di.AdsModule;
import dravovan.david.guitartuner.analytics.di.AnalyticsModule;
import dravovan.david.guitartuner.analytics.di.AnalyticsTrackerFactory;
import dravovan.david.guitartuner.core.audio.pitch.PitchDetector;
import dravovan.david.guitartuner.core.audio.pitch.PitchProcessor;
import dravovan.david.guitartuner.core.audio.pitch.PitchProcessorFactory;
import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;
import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;
import dravovan.david.guitartuner.audio.recording.AudioRecorder;
import dravovan.david.guitartuner.audio.recording.AudioRecorder_Factory;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider_Factory;
import dravovan.david.guitartuner.tuner.TunerPresenter;
import dravovan.david.guitartuner.tuner.TunerPresenter_Factory;
import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.di2.AppModule;
import dravovan.david.guitartuner.di2.AppModule_ProvideAudioRecordCreatorFactory;
import dravovan.david.guitartuner.di2.AppModule_ProvideNoteMatcherFactory;
import dravovan.david.guitartuner.di2.AppModule_ProvidePitchDetectorFactory;
import dravovan.david.guitartuner.di2.AppModule_ProvideSmoothingBufferFactory;
import dravovan.david.guitartuner.di2.AppModule_ProvideTuningTableFactory;
import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;
import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleActivity;
import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleBinder;
import dravovan.david.guitartuner.ui.activity.TuneActivity;
import dravovan.david.guitartuner.ui.activity.TuneActivityBinder;
import dravovan.david.guitartuner.ui.di.UiModule;
import dravovan.david.guitartuner.ui.di.UiModuleProvideNavigatorFactory;
import dravovan.david.guitartuner.ui.di.UiModuleProvidePermissionRequesterFactory;
import dravovan.david.guitartuner.ui.system.PermissionNavigator;
import dravovan.david.guitartuner.ui.system.PendingRequestTracker;
import dravovan.david.guitartuner.ui.permission.AudioPermissionHelper;
import dravovan.david.guitartuner.ui.permission.AudioPermissionHelperFactory;
import dravovan.david.guitartuner.ui.presenter.AudioPermissionRationalePresenter;
import dravovan.david.guitartuner.ui.presenter.AudioPermissionRationalePresenterFactory;
import dravovan.david.guitartuner.ui.presenter.TunePresenter;
import dravovan.david.guitartuner.ui.presenter.TunePresenterFactory;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires the object graph once per component.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<PendingRequestTracker> pendingRequestTrackerProvider;

  private Provider<AudioPermissionHelper> audioPermissionHelperProvider;

  private Provider<SmoothingBuffer> smoothingBufferProvider;

  private Provider<AudioRecordCreator> audioRecordCreatorProvider;

  private Provider<RecordSettingsProvider> recordSettingsProvider;

  private Provider<AudioRecorder> audioRecorderProvider;

  private Provider<PitchDetector> pitchDetectorProvider;

  private Provider<PitchProcessor> pitchProcessorProvider;

  private Provider<TuningTable> tuningTableProvider;

  private Provider<TunerPresenter> tunerPresenterProvider;

  private Provider<NoteMatcher> noteMatcherProvider;

  private Provider<Tracker> trackerProvider;

  private Provider<TunePresenter> tuneActivityPresenterProvider;

  private Provider<PermissionNavigator> permissionNavigatorProvider;

  private Provider<AudioPermissionRationalePresenter> audioPermissionPresenterProvider;

  /**
   * Private; instances come only from Builder.build, after it has filled in the module fields that
   * initialize reads.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create receives the current value of the fields it needs, so a line moved above the one
   * assigning its dependency would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.pendingRequestTrackerProvider =
        UiModuleProvidePermissionRequesterFactory.create(builder.uiModule);
    // DoubleCheck caches one helper, so the tune and rationale presenters get the same
    // AudioPermissionHelper.
    this.audioPermissionHelperProvider = DoubleCheck.provider(
        AudioPermissionHelperFactory.create(pendingRequestTrackerProvider));
    // Both PitchProcessor and TunerPresenter are built from this SmoothingBuffer provider.
    this.smoothingBufferProvider =
        AppModule_ProvideSmoothingBufferFactory.create(builder.appModule);
    // Not cached; handed to both the settings and recorder factories.
    this.audioRecordCreatorProvider =
        AppModule_ProvideAudioRecordCreatorFactory.create(builder.appModule);
    // One RecordSettingsProvider per component, passed to the recorder, detector and processor
    // factories.
    this.recordSettingsProvider = DoubleCheck.provider(
        RecordSettingsProvider_Factory.create(audioRecordCreatorProvider));
    // Cached, so the single PitchProcessor registers itself with this single recorder.
    this.audioRecorderProvider = DoubleCheck.provider(
        AudioRecorder_Factory.create(recordSettingsProvider, audioRecordCreatorProvider));
    // Not cached; the AppModule factory also receives the settings provider the detector needs.
    this.pitchDetectorProvider = AppModule_ProvidePitchDetectorFactory.create(
        builder.appModule, recordSettingsProvider);
    // DoubleCheck runs PitchProcessorFactory.get once, so every consumer shares the processor that
    // registered with the recorder.
    this.pitchProcessorProvider = DoubleCheck.provider(
        PitchProcessorFactory.create(
            audioRecorderProvider, recordSettingsProvider, pitchDetectorProvider, smoothingBufferProvider));
    this.tuningTableProvider =
        AppModule_ProvideTuningTableFactory.create(builder.appModule);
    // Cached; it receives the cached processor provider, so it sees the same PitchProcessor as any
    // other consumer.
    this.tunerPresenterProvider = DoubleCheck.provider(
        TunerPresenter_Factory.create(
            smoothingBufferProvider, pitchProcessorProvider, tuningTableProvider));
    this.noteMatcherProvider =
        AppModule_ProvideNoteMatcherFactory.create(builder.appModule);
    // Needs no DoubleCheck, because each get re-reads the AnalyticsModule's final tracker field.
    this.trackerProvider = AnalyticsTrackerFactory.create(builder.analyticsModule);
    // Cached, so every TuneActivity injected through this component receives the same presenter.
    this.tuneActivityPresenterProvider = DoubleCheck.provider(
        TunePresenterFactory.create(
            audioPermissionHelperProvider,
            tunerPresenterProvider,
            tuningTableProvider,
            noteMatcherProvider,
            trackerProvider));
    // Used only by the rationale presenter below.
    this.permissionNavigatorProvider =
        UiModuleProvideNavigatorFactory.create(builder.uiModule);
    // Shares the permission helper and PendingRequestTracker providers with the TunePresenter path;
    // the tracker is the same instance too.
    this.audioPermissionPresenterProvider =
        DoubleCheck.provider(
            AudioPermissionRationalePresenterFactory.create(
                audioPermissionHelperProvider,
                pendingRequestTrackerProvider,
                permissionNavigatorProvider,
                trackerProvider));
  }

  /**
   * Both inject overloads delegate to private helpers that fetch the cached presenter and bind it.
   */
  @Override
  public void inject(AudioPermissionRationaleActivity activity) {
    injectAudioPermissionRationaleActivity(activity);
  }

  @Override
  public void inject(TuneActivity activity) {
    injectTuneActivity(activity);
  }

  private AudioPermissionRationaleActivity injectAudioPermissionRationaleActivity(
      AudioPermissionRationaleActivity instance) {
    // The first call builds the rationale presenter through DoubleCheck; later activities reuse
    // it.
    AudioPermissionRationaleBinder.bind(instance, audioPermissionPresenterProvider.get());
    return instance;
  }

  private TuneActivity injectTuneActivity(TuneActivity instance) {
    // Same for TuneActivity, using the cached TunePresenter.
    TuneActivityBinder.bind(instance, tuneActivityPresenterProvider.get());
    return instance;
  }

  /**
   * Setters null-check, return this for chaining and may be called in any order before build.
   */
  public static final class Builder {
    private UiModule uiModule;

    private AppModule appModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * UiModule and AppModule fall back to no-argument instances; AnalyticsModule has only a
     * Context constructor, so build throws IllegalStateException if it was never set.
     */
    public AppComponent build() {
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (analyticsModule == null) {
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setUiModule(UiModule uiModule) {
      // checkNotNull throws NullPointerException on null, so a bad module fails at the setter
      // rather than in build.
      this.uiModule = checkNotNull(uiModule);
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = checkNotNull(appModule);
      return this;
    }

    public Builder setAnalyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Only null-checks the argument and keeps nothing, so AdsModule's effect comes from its own
     * constructor, which GuitarTunerApp runs while building the argument.
     */
    @Deprecated
    public Builder setAdsModule(AdsModule adsModule) {
      checkNotNull(adsModule);
      return this;
    }
  }
}
