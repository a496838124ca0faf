/*
 * Holds the constructors behind the pipeline's injected parts. Each generated AppModule factory
 * calls the matching method here on every get().
 */
package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;
import dravovan.david.guitartuner.core.audio.pitch.AutocorrPitchDetector;
import dravovan.david.guitartuner.core.audio.pitch.PitchDetector;
import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;
import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;

/**
 * The tuning pipeline's parts; each call builds a new instance.
 */
public class AppModule {

  public SmoothingBuffer provideSmoothingBuffer() {
    return new SmoothingBuffer();
  }

  public AudioRecordCreator provideAudioRecordCreator() {
    return new AudioRecordCreator();
  }

  /**
   * This is the only method here that takes an argument. The detector is built from the injected
   * settings provider and handed out as the PitchDetector interface, so callers never see
   * AutocorrPitchDetector itself.
   */
  public PitchDetector providePitchDetector(RecordSettingsProvider settingsProvider) {
    return new AutocorrPitchDetector(settingsProvider);
  }

  public TuningTable provideTuningTable() {
    return new TuningTable();
  }

  public NoteMatcher provideNoteMatcher() {
    return new NoteMatcher();
  }
}
