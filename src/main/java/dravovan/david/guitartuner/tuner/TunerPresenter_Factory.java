/*
 * Builds a TunerPresenter on each get() from a smoothing buffer, a pitch processor and a tuning
 * table, taken from the three held providers at that moment.
 */
package dravovan.david.guitartuner.tuner;

import dravovan.david.guitartuner.core.audio.pitch.PitchProcessor;
import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;
import dravovan.david.guitartuner.tuning.TuningTable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TunerPresenter_Factory implements Factory<TunerPresenter> {
  private final Provider<SmoothingBuffer> smoothingBufferProvider;

  private final Provider<PitchProcessor> processorProvider;

  private final Provider<TuningTable> tuningTableProvider;

  public TunerPresenter_Factory(
      Provider<SmoothingBuffer> smoothingBufferProvider,
      Provider<PitchProcessor> processorProvider,
      Provider<TuningTable> tuningTableProvider) {
    this.smoothingBufferProvider = smoothingBufferProvider;
    this.processorProvider = processorProvider;
    this.tuningTableProvider = tuningTableProvider;
  }

  public static Factory<TunerPresenter> create(
      Provider<SmoothingBuffer> smoothingBufferProvider,
      Provider<PitchProcessor> processorProvider,
      Provider<TuningTable> tuningTableProvider) {
    return new TunerPresenter_Factory(smoothingBufferProvider, processorProvider, tuningTableProvider);
  }

  @Override
  public TunerPresenter get() {
    // The providers are called in argument order, buffer first. The constructor then calls
    // setListener on the processor with the new presenter, so from the moment get() returns,
    // pitches that this processor reports go to this presenter.
    return new TunerPresenter(
        smoothingBufferProvider.get(), processorProvider.get(), tuningTableProvider.get());
  }
}
