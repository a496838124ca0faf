/*
 * Checks the tuner's core rules without the activity: pitch detection, smoothing, the note table
 * and string matching. The detector is fed a pure sine from a local helper and turns it into a
 * period in samples. The table is walked note by note through its neighbour links, and the matcher
 * reports each update to a callback that the test records in order. Each test builds its own
 * objects and shares no state with the others.
 */
package dravovan.david.guitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;
import dravovan.david.guitartuner.core.audio.pitch.AutocorrPitchDetector;
import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;
import dravovan.david.guitartuner.tuning.Range;
import dravovan.david.guitartuner.tuning.TuningNote;
import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuningRulesTest {

    /**
     * Builds a tenth of a second of sine at half amplitude, for example 4410 samples when the rate
     * is 44100 Hz.
     */
    private static float[] sine(double frequency, int sampleRate) {
        float[] signal = new float[sampleRate / 10];
        for (int i = 0; i < signal.length; i++) {
            signal[i] = (float) (0.5 * Math.sin(2 * Math.PI * frequency * i / sampleRate));
        }
        return signal;
    }

    @Test
    public void detectorFindsThePeriodOfTheLowAndHighEStrings() {
        RecordSettingsProvider settings = new RecordSettingsProvider(new AudioRecordCreator());
        // The detector is built from the same settings, so the rate used here matches the one it
        // assumes.
        int sampleRate = settings.getSettings().sampleRate;
        AutocorrPitchDetector detector = new AutocorrPitchDetector(settings);

        for (float frequency : new float[]{82.41f, 329.63f}) {
            float period = detector.detect(sine(frequency, sampleRate));
            // The period is in samples, so the rate divided by it gives Hz; the 0.3% tolerance is
            // about ±0.25 Hz at 82.41 Hz.
            assertEquals(frequency, sampleRate / period, frequency * 0.003);
        }
    }

    @Test
    public void smoothingAveragesTheLongestStableRunAndDropsAnOutlier() {
        SmoothingBuffer buffer = new SmoothingBuffer();
        for (float frequency : new float[]{100, 101, 300, 102, 100, 101}) {
            buffer.add(frequency);
        }
        // 100.8 is (100+101+102+100+101)/5, the mean with the 300 left out.
        assertEquals(100.8f, buffer.stableAverage(), 0.001);

        // Half-filled, the unfilled zeros are as long a run as the readings, and the later run wins.
        buffer.reset();
        for (int i = 0; i < 3; i++) {
            buffer.add(110);
        }
        assertEquals(110f, buffer.stableAverage(), 0.001);
    }

    @Test
    public void tableBandsShareTheirEdgesFromC0ToB8() {
        TuningTable table = new TuningTable();
        List<TuningNote> notes = new ArrayList<>();
        // Starts at C0 and follows each note's upper neighbour until there is none, which visits
        // the whole table in rising order.
        for (TuningNote note = table.findByFrequency(16.35f); note != null;
             note = table.findNeighbours(note).second) {
            notes.add(note);
        }
        // 108 notes are nine octaves of twelve, C0 through B8.
        assertEquals(108, notes.size());
        for (int i = 1; i < notes.size(); i++) {
            // A delta of 0 requires each upper edge to equal the next lower edge exactly, so no
            // frequency falls between bands.
            assertEquals(notes.get(i - 1).getUpperBound(), notes.get(i).getLowerBound(), 0);
            assertTrue(notes.get(i - 1).getFrequency() < notes.get(i).getFrequency());
        }
        TuningNote first = notes.get(0);
        TuningNote last = notes.get(107);
        assertEquals("C", first.getNoteName());
        assertEquals(0, first.getRange().getOctave());
        assertNull(table.findNeighbours(first).first);
        assertEquals("B", last.getNoteName());
        assertSame(Range.FIVE_LINE, last.getRange());
        assertEquals(8, last.getRange().getOctave());

        // assertSame requires the table to hand back the shared string constant itself, not an
        // equal copy.
        assertSame(TuningTable.E2_STRING, table.findByFrequency(84.86f));
        assertEquals(2, TuningTable.E2_STRING.getRange().getOctave());
        assertEquals(4, TuningTable.E4_STRING.getRange().getOctave());
        // Zero, a frequency above B8 and NaN all fall outside every band.
        assertNull(table.findByFrequency(0));
        assertNull(table.findByFrequency(8000.5f));
        assertNull(table.findByFrequency(Float.NaN));
        // A note built outside the table has no neighbours on either side.
        Pair<TuningNote, TuningNote> unknown = table.findNeighbours(new TuningNote(null, 0, 1, 2, null));
        assertNull(unknown.first);
        assertNull(unknown.second);
    }

    @Test
    public void matcherPicksTheClosestStringAndIsExactOnlyWithinFiveCentsOfIt() {
        NoteMatcher matcher = new NoteMatcher();
        List<String> matches = new ArrayList<>();
        // Each callback is logged as "index type" so that the order and content can be compared as
        // strings.
        matcher.setCallback((index, type) -> matches.add(index + " " + type));
        TuningTable table = new TuningTable();

        matcher.onUpdate(TuningTable.A2_STRING, 110.3f, 4.9f);
        // 4.9 cents counts as exact and -5.1 does not, which puts the cutoff at about ±5 cents.
        matcher.onUpdate(TuningTable.A2_STRING, 110.4f, -5.1f);
        // C3 lies past the midpoint between the A and D strings.
        matcher.onUpdate(table.findByFrequency(130.81f), 130.81f, 0);
        // 41.2 Hz is below every string and maps to string 0; 1000 Hz is above them all and maps
        // to string 5.
        matcher.onUpdate(table.findByFrequency(41.2f), 41.2f, 0);
        matcher.onUpdate(table.findByFrequency(1000f), 1000f, 0);

        // Notes that are not themselves strings are reported as not exact even at zero deviation.
        List<String> expected = new ArrayList<>();
        expected.add("1 EXACT_MATCH");
        expected.add("1 NOT_EXACT_MATCH");
        expected.add("2 NOT_EXACT_MATCH");
        expected.add("0 NOT_EXACT_MATCH");
        expected.add("5 NOT_EXACT_MATCH");
        assertEquals(expected, matches);
    }
}
