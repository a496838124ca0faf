/*
 * Builds a RecordSettingsProvider on each get() from the AudioRecordCreator its provider returns
 * at that moment.
 */
package dravovan.david.guitartuner.audio.recording.settings;

import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordSettingsProvider_Factory implements Factory<RecordSettingsProvider> {
  private final Provider<AudioRecordCreator> recordCreatorProvider;

  public RecordSettingsProvider_Factory(Provider<AudioRecordCreator> recordCreatorProvider) {
    this.recordCreatorProvider = recordCreatorProvider;
  }

  public static Factory<RecordSettingsProvider> create(Provider<AudioRecordCreator> recordCreatorProvider) {
    return new RecordSettingsProvider_Factory(recordCreatorProvider);
  }

  @Override
  public RecordSettingsProvider get() {
    // A new provider starts with no settings, so each instance built here probes the sample rates
    // again on its first getSettings() call.
    return new RecordSettingsProvider(recordCreatorProvider.get());
  }
}
