package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;
import dravovan.david.guitartuner.core.audio.pitch.AutocorrPitchDetector;
import dravovan.david.guitartuner.core.audio.pitch.PitchDetector;
import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;
import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;

/**
 * The tuning pipeline's parts. Method names follow the component's factories, not the types they
 * return; each call builds a new instance.
 */
public class AppModule {

  public SmoothingBuffer providePitchDetector() {
    return new SmoothingBuffer();
  }

  public AudioRecordCreator provideAudioRecordCreator() {
    return new AudioRecordCreator();
  }

  public PitchDetector provideSignalSource(RecordSettingsProvider settingsProvider) {
    return new AutocorrPitchDetector(settingsProvider);
  }

  public TuningTable provideNoteMapper() {
    return new TuningTable();
  }

  public NoteMatcher provideTuningTable() {
    return new NoteMatcher();
  }
}
