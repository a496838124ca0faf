/*
 * Dagger factory for PitchProcessor that stores four providers and, on each get, asks each for one
 * value and constructs a new processor from them; DaggerAppComponent wraps it in DoubleCheck so
 * each component builds at most one.
 */
package dravovan.david.guitartuner.core.audio.pitch;

import dravovan.david.guitartuner.audio.recording.AudioRecorder;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PitchProcessorFactory implements Factory<PitchProcessor> {
  private final Provider<AudioRecorder> audioSourceProvider;

  private final Provider<RecordSettingsProvider> settingsProvider;

  private final Provider<PitchDetector> detectorProvider;

  private final Provider<SmoothingBuffer> smoothingBufferProvider;

  public PitchProcessorFactory(
      Provider<AudioRecorder> audioSourceProvider,
      Provider<RecordSettingsProvider> settingsProvider,
      Provider<PitchDetector> detectorProvider,
      Provider<SmoothingBuffer> smoothingBufferProvider) {
    this.audioSourceProvider = audioSourceProvider;
    this.settingsProvider = settingsProvider;
    this.detectorProvider = detectorProvider;
    this.smoothingBufferProvider = smoothingBufferProvider;
  }

  @Override
  public PitchProcessor get() {
    return provideProcessor();
  }

  /**
   * Only stores the providers and calls none of them, so the graph can be wired before anything is
   * built.
   */
  public static Factory<PitchProcessor> create(
      Provider<AudioRecorder> audioSourceProvider,
      Provider<RecordSettingsProvider> settingsProvider,
      Provider<PitchDetector> detectorProvider,
      Provider<SmoothingBuffer> smoothingBufferProvider) {
    return new PitchProcessorFactory(
        audioSourceProvider, settingsProvider, detectorProvider, smoothingBufferProvider);
  }

  /** Proxies {@link PitchProcessor#PitchProcessor(AudioRecorder, RecordSettingsProvider, PitchDetector, SmoothingBuffer)}. */
  public PitchProcessor provideProcessor() {
    // Every call constructs a new processor, and each one registers itself with the recorder it
    // receives.
    return new PitchProcessor(
        audioSourceProvider.get(),
        settingsProvider.get(),
        detectorProvider.get(),
        smoothingBufferProvider.get());
  }
}
