/*
 * Runs the whole tuning screen under Robolectric with a synthetic microphone. Each test installs a
 * Tone as the shadowed AudioRecord's source and then builds the activity. It waits until a
 * frequency has been shown and inspects the drawn views and the string board's circles. Permission
 * is granted before each test, and after each test the activity is paused and the source is
 * cleared.
 */
package dravovan.david.guitartuner;

import static dravovan.david.guitartuner.Screens.draw;
import static dravovan.david.guitartuner.Screens.drawnText;
import static dravovan.david.guitartuner.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.content.ContextCompat;

import dravovan.david.guitartuner.ui.activity.TuneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCanvas.CirclePaintHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class TuningTest {

    /** A sine wave as the microphone hears it: 16-bit little-endian samples at 44100 Hz. */
    static class Tone implements ShadowAudioRecord.AudioRecordSource {
        final double frequency;
        /**
         * Volatile because the recorder's reading thread increments it while the test thread reads
         * it.
         */
        volatile int reads;
        /**
         * Carries the sample position across reads so the wave stays continuous between buffers.
         */
        private long sample;

        Tone(double frequency) {
            this.frequency = frequency;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            reads++;
            // Writes whole 16-bit samples only; with an odd size the last byte is left untouched.
            for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                short value = (short) (12000 * Math.sin(2 * Math.PI * frequency * sample / 44100));
                // Low byte first, then high byte, giving little-endian order; 12000 keeps the peak
                // well under the 16-bit limit.
                data[i] = (byte) value;
                data[i + 1] = (byte) (value >> 8);
            }
            return size;
        }
    }

    private ActivityController<TuneActivity> controller;

    @Before
    public void allowMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopTuning() {
        // Pausing stops recording so that nothing reads after the source is cleared.
        controller.pause();
        ShadowAudioRecord.clearSource();
    }

    private TuneActivity tune(Tone tone) throws InterruptedException {
        // The source is installed before setup so the very first read already returns the tone.
        ShadowAudioRecord.setSource(tone);
        controller = Robolectric.buildActivity(TuneActivity.class).setup();
        TuneActivity activity = controller.get();
        // Waits until the nearest frequency text is filled in, which requires at least one
        // detection to have reached the UI.
        idleUntil(() -> activity.nearestFrequencyText.getText().length() > 0);
        return activity;
    }

    /** The one highlighted string label, drawn after the board's hub. */
    private static CirclePaintHistoryEvent highlight(TuneActivity activity) {
        ShadowLegacyCanvas board = draw(activity.stringsBoardView);
        // Two circles are expected: the hub first at index 0, then the single highlighted label.
        assertEquals(2, board.getCirclePaintHistoryCount());
        return board.getDrawnCircle(1);
    }

    private static int stringIndex(TuneActivity activity, CirclePaintHistoryEvent label) {
        // Splits the width into six equal columns; with a width of 600, a label centred at x=150
        // falls in column 1.
        return (int) (label.centerX / (activity.stringsBoardView.getWidth() / 6));
    }

    @Test
    public void anInTuneAStringShowsA2AndMarksTheStringGood() throws InterruptedException {
        Tone tone = new Tone(110);
        TuneActivity activity = tune(tone);

        assertEquals("A2", drawnText(activity.nearestNoteView));
        assertEquals("110.0Hz", activity.nearestFrequencyText.getText().toString());
        String measured = drawnText(activity.frequencyIndicator);
        // The measured value may differ slightly from the table's 110.0, so it only has to be
        // within 0.5 Hz.
        assertEquals(110, Float.parseFloat(measured.replace("Hz", "")), 0.5);
        assertEquals("G#2", drawnText(activity.previousNoteView));
        assertEquals("A#2", drawnText(activity.nextNoteView));
        assertEquals(0, activity.deviationScaleView.getDeviation(), 3);
        CirclePaintHistoryEvent label = highlight(activity);
        // String 1 is the A string.
        assertEquals(1, stringIndex(activity, label));
        assertEquals(ContextCompat.getColor(activity, R.color.string_good), label.paint.getColor());

        controller.pause();
        int reads = tone.reads;
        Thread.sleep(300);
        // An unchanged read count after 300 ms shows that pausing stopped the microphone reads.
        assertEquals(reads, tone.reads);
    }

    @Test
    public void aToneTwentyCentsSharpMarksTheStringBad() throws InterruptedException {
        // About 111.28 Hz, which is 20 cents above A2.
        TuneActivity activity = tune(new Tone(110 * Math.pow(2, 20 / 1200.0)));

        assertEquals("A2", drawnText(activity.nearestNoteView));
        assertEquals(20, activity.deviationScaleView.getDeviation(), 3);
        CirclePaintHistoryEvent label = highlight(activity);
        assertEquals(1, stringIndex(activity, label));
        assertEquals(ContextCompat.getColor(activity, R.color.string_bad), label.paint.getColor());
    }
}
