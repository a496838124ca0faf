/*
 * Adapts AppModule.providePitchDetector to the Factory interface, taking its one argument from a
 * held RecordSettingsProvider provider.
 */
package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;
import dravovan.david.guitartuner.core.audio.pitch.PitchDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module on every get(), with the settings provider taken at that moment.
 */
public final class AppModule_ProvidePitchDetectorFactory implements Factory<PitchDetector> {
  private final AppModule module;

  /**
   * Kept as a Provider so the dependency is resolved on each get(), not once when this factory is
   * built.
   */
  private final Provider<RecordSettingsProvider> settingsProvider;

  public AppModule_ProvidePitchDetectorFactory(
      AppModule module, Provider<RecordSettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<PitchDetector> create(
      AppModule module, Provider<RecordSettingsProvider> settingsProvider) {
    return new AppModule_ProvidePitchDetectorFactory(module, settingsProvider);
  }

  @Override
  public PitchDetector get() {
    // The argument is evaluated before the module runs, so a failure while building the settings
    // provider surfaces first. A null detector then throws with this message.
    return Preconditions.checkNotNull(module.providePitchDetector(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
