package dravovan.david.guitartuner.tuner;

import dravovan.david.guitartuner.core.audio.pitch.PitchProcessor;
import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;
import dravovan.david.guitartuner.tuning.TuningNote;
import dravovan.david.guitartuner.tuning.TuningTable;

/**
 * Turns each pitch from the processor into the nearest note and the deviation from it in cents.
 * A pitch with no note in the table (silence gives NaN) sends no update.
 */
public class TunerPresenter implements PitchProcessor.Listener {
    private final PitchProcessor processor;
    private final TuningTable tuningTable;
    private Callback callback;

    /**
     * The processor smooths with its own buffer, so the one handed in here is not kept.
     */
    public TunerPresenter(SmoothingBuffer smoothingBuffer, PitchProcessor processor, TuningTable tuningTable) {
        this.processor = processor;
        this.tuningTable = tuningTable;
        processor.setListener(this);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        processor.reset();
    }

    public void stop() {
        processor.stop();
    }

    @Override
    public void onPitch(float frequency) {
        TuningNote note = tuningTable.findByFrequency(frequency);
        if (note != null && callback != null) {
            // 1200 cents to the octave, so a semitone is 100 cents.
            float deviation = (float) (1200 * Math.log(frequency / note.getFrequency()) / Math.log(2));
            callback.onUpdate(note, frequency, deviation);
        }
    }

    public interface Callback {
        void onUpdate(TuningNote note, float frequency, float deviation);
    }
}
