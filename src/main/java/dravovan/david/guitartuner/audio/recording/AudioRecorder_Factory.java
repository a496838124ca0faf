/*
 * Builds an AudioRecorder on each get(), passing it the settings provider and record creator that
 * the two held providers return at that moment.
 */
package dravovan.david.guitartuner.audio.recording;

import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecorder_Factory implements Factory<AudioRecorder> {
  private final Provider<RecordSettingsProvider> settingsProvider;

  private final Provider<AudioRecordCreator> recordCreatorProvider;

  public AudioRecorder_Factory(
      Provider<RecordSettingsProvider> settingsProvider,
      Provider<AudioRecordCreator> recordCreatorProvider) {
    this.settingsProvider = settingsProvider;
    this.recordCreatorProvider = recordCreatorProvider;
  }

  public static Factory<AudioRecorder> create(
      Provider<RecordSettingsProvider> settingsProvider,
      Provider<AudioRecordCreator> recordCreatorProvider) {
    return new AudioRecorder_Factory(settingsProvider, recordCreatorProvider);
  }

  @Override
  public AudioRecorder get() {
    // Nothing is cached here, so two get() calls give two recorders, each with its own thread and
    // recording flag. Whether they share a settings provider depends on what that provider
    // returns.
    return new AudioRecorder(settingsProvider.get(), recordCreatorProvider.get());
  }
}
