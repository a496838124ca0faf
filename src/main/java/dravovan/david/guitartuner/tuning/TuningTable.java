/*
 * Maps measured frequencies in hertz to named notes and finds the notes on either side of a given
 * note, using one fixed table of 108 entries, twelve per range from subcontra C to five-line B, in
 * ascending order of target frequency. The six string constants are the same objects placed inside
 * that table, so they carry the same bounds as their slots. The table is static and is not
 * modified after initialisation, so both lookups only scan the array and keep no state between
 * calls.
 */
package dravovan.david.guitartuner.tuning;

import android.support.v4.util.Pair;

import static dravovan.david.guitartuner.tuning.Note.*;

public class TuningTable {

    /**
     * Open strings of standard six-string guitar tuning, low E to high E; each is also an element
     * of NOTES, so changing a constant's bounds changes the table and must keep them equal to the
     * neighbouring entries' bounds.
     */
    public static final TuningNote E2_STRING = new TuningNote(E, 80.095f, 82.41f, 84.86f, Range.GREAT);
    public static final TuningNote A2_STRING = new TuningNote(A, 106.915f, 110.f, 113.27f, Range.GREAT);
    public static final TuningNote D3_STRING = new TuningNote(D, 142.71f, 146.83f, 151.195f, Range.SMALL);
    public static final TuningNote G3_STRING = new TuningNote(G, 190.5f, 196.f, 201.825f, Range.SMALL);
    public static final TuningNote B3_STRING = new TuningNote(B, 240.01f, 246.94f, 254.285f, Range.SMALL);
    public static final TuningNote E4_STRING = new TuningNote(E, 320.38f, 329.63f, 339.43f, Range.ONE_LINE);

    /**
     * Sorted by target frequency with no gaps: each upper bound equals the next entry's lower
     * bound, and the bounds lie halfway between neighbouring targets, e.g. E2's upper bound 84.86
     * = (82.41 + 87.31) / 2. The first lower bound is 0 and the last upper bound is 8000, so
     * together the entries cover (0, 8000] Hz. findNeighbours relies on the order, and
     * findByFrequency relies on the entries not overlapping.
     */
    private static final TuningNote[] NOTES = new TuningNote[]{
            new TuningNote(C, 0f, 16.35f, 16.835f, Range.SUBCONTRA),
            new TuningNote(Cs, 16.835f, 17.32f, 17.835f, Range.SUBCONTRA),
            new TuningNote(D, 17.835f, 18.35f, 18.9f, Range.SUBCONTRA),
            new TuningNote(Ds, 18.9f, 19.45f, 20.025f, Range.SUBCONTRA),
            new TuningNote(E, 20.025f, 20.6f, 21.215f, Range.SUBCONTRA),
            new TuningNote(F, 21.215f, 21.83f, 22.475f, Range.SUBCONTRA),
            new TuningNote(Fs, 22.475f, 23.12f, 23.81f, Range.SUBCONTRA),
            new TuningNote(G, 23.81f, 24.5f, 25.23f, Range.SUBCONTRA),
            new TuningNote(Gs, 25.23f, 25.96f, 26.73f, Range.SUBCONTRA),
            new TuningNote(A, 26.73f, 27.5f, 28.32f, Range.SUBCONTRA),
            new TuningNote(As, 28.32f, 29.14f, 30.005f, Range.SUBCONTRA),
            new TuningNote(B, 30.005f, 30.87f, 31.785f, Range.SUBCONTRA),

            new TuningNote(C, 31.785f, 32.7f, 33.675f, Range.CONTRA),
            new TuningNote(Cs, 33.675f, 34.65f, 35.68f, Range.CONTRA),
            new TuningNote(D, 35.68f, 36.71f, 37.8f, Range.CONTRA),
            new TuningNote(Ds, 37.8f, 38.89f, 40.045f, Range.CONTRA),
            new TuningNote(E, 40.045f, 41.2f, 42.425f, Range.CONTRA),
            new TuningNote(F, 42.425f, 43.65f, 44.95f, Range.CONTRA),
            new TuningNote(Fs, 44.95f, 46.25f, 47.625f, Range.CONTRA),
            new TuningNote(G, 47.625f, 49f, 50.455f, Range.CONTRA),
            new TuningNote(Gs, 50.455f, 51.91f, 53.455f, Range.CONTRA),
            new TuningNote(A, 53.455f, 55f, 56.635f, Range.CONTRA),
            new TuningNote(As, 56.635f, 58.27f, 60.005f, Range.CONTRA),
            new TuningNote(B, 60.005f, 61.74f, 63.575f, Range.CONTRA),

            new TuningNote(C, 63.575f, 65.41f, 67.355f, Range.GREAT),
            new TuningNote(Cs, 67.355f, 69.30f, 71.36f, Range.GREAT),
            new TuningNote(D, 71.36f, 73.42f, 75.6f, Range.GREAT),
            new TuningNote(Ds, 75.6f, 77.78f, 80.095f, Range.GREAT),
            E2_STRING,
            new TuningNote(F, 84.86f, 87.31f, 89.905f, Range.GREAT),
            new TuningNote(Fs, 89.905f, 92.50f, 95.25f, Range.GREAT),
            new TuningNote(G, 95.25f, 98.00f, 100.915f, Range.GREAT),
            new TuningNote(Gs, 100.915f, 103.83f, 106.915f, Range.GREAT),
            A2_STRING,
            new TuningNote(As, 113.27f, 116.54f, 120.005f, Range.GREAT),
            new TuningNote(B, 120.005f, 123.47f, 127.14f, Range.GREAT),

            new TuningNote(C, 127.14f, 130.81f, 134.7f, Range.SMALL),
            new TuningNote(Cs, 134.7f, 138.59f, 142.71f, Range.SMALL),
            D3_STRING,
            new TuningNote(Ds, 151.195f, 155.56f, 160.185f, Range.SMALL),
            new TuningNote(E, 160.185f, 164.81f, 169.71f, Range.SMALL),
            new TuningNote(F, 169.71f, 174.61f, 179.805f, Range.SMALL),
            new TuningNote(Fs, 179.805f, 185.f, 190.5f, Range.SMALL),
            G3_STRING,
            new TuningNote(Gs, 201.825f, 207.65f, 213.825f, Range.SMALL),
            new TuningNote(A, 213.825f, 220.00f, 226.54f, Range.SMALL),
            new TuningNote(As, 226.54f, 233.08f, 240.01f, Range.SMALL),
            B3_STRING,

            new TuningNote(C, 254.285f, 261.63f, 269.405f, Range.ONE_LINE),
            new TuningNote(Cs, 269.405f, 277.18f, 285.42f, Range.ONE_LINE),
            new TuningNote(D, 285.42f, 293.66f, 302.395f, Range.ONE_LINE),
            new TuningNote(Ds, 302.395f, 311.13f, 320.38f, Range.ONE_LINE),
            E4_STRING,
            new TuningNote(F, 339.43f, 349.23f, 359.61f, Range.ONE_LINE),
            new TuningNote(Fs, 359.61f, 369.99f, 380.995f, Range.ONE_LINE),
            new TuningNote(G, 380.995f, 392.00f, 403.65f, Range.ONE_LINE),
            new TuningNote(Gs, 403.65f, 415.30f, 427.65f, Range.ONE_LINE),
            new TuningNote(A, 427.65f, 440.00f, 453.08f, Range.ONE_LINE),
            new TuningNote(As, 453.08f, 466.16f, 480.02f, Range.ONE_LINE),
            new TuningNote(B, 480.02f, 493.88f, 508.565f, Range.ONE_LINE),

            new TuningNote(C, 508.565f, 523.25f, 538.81f, Range.TWO_LINE),
            new TuningNote(Cs, 538.81f, 554.37f, 570.85f, Range.TWO_LINE),
            new TuningNote(D, 570.85f, 587.33f, 604.79f, Range.TWO_LINE),
            new TuningNote(Ds, 604.79f, 622.25f, 640.75f, Range.TWO_LINE),
            new TuningNote(E, 640.75f, 659.25f, 678.855f, Range.TWO_LINE),
            new TuningNote(F, 678.855f, 698.46f, 719.225f, Range.TWO_LINE),
            new TuningNote(Fs, 719.225f, 739.99f, 761.99f, Range.TWO_LINE),
            new TuningNote(G, 761.99f, 783.99f, 807.3f, Range.TWO_LINE),
            new TuningNote(Gs, 807.3f, 830.61f, 855.305f, Range.TWO_LINE),
            new TuningNote(A, 855.305f, 880.f, 906.165f, Range.TWO_LINE),
            new TuningNote(As, 906.165f, 932.33f, 960.05f, Range.TWO_LINE),
            new TuningNote(B, 960.05f, 987.77f, 1017.135f, Range.TWO_LINE),

            new TuningNote(C, 1017.135f, 1046.50f, 1077.615f, Range.THREE_LINE),
            new TuningNote(Cs, 1077.615f, 1108.73f, 1141.695f, Range.THREE_LINE),
            new TuningNote(D, 1141.695f, 1174.66f, 1209.585f, Range.THREE_LINE),
            new TuningNote(Ds, 1209.585f, 1244.51f, 1281.51f, Range.THREE_LINE),
            new TuningNote(E, 1281.51f, 1318.51f, 1357.71f, Range.THREE_LINE),
            new TuningNote(F, 1357.71f, 1396.91f, 1438.445f, Range.THREE_LINE),
            new TuningNote(Fs, 1438.445f, 1479.98f, 1523.98f, Range.THREE_LINE),
            new TuningNote(G, 1523.98f, 1567.98f, 1614.6f, Range.THREE_LINE),
            new TuningNote(Gs, 1614.6f, 1661.22f, 1710.61f, Range.THREE_LINE),
            new TuningNote(A, 1710.61f, 1760.00f, 1812.33f, Range.THREE_LINE),
            new TuningNote(As, 1812.33f, 1864.66f, 1920.095f, Range.THREE_LINE),
            new TuningNote(B, 1920.095f, 1975.53f, 2034.265f, Range.THREE_LINE),

            new TuningNote(C, 2034.265f, 2093.00f, 2155.23f, Range.FOUR_LINE),
            new TuningNote(Cs, 2155.23f, 2217.46f, 2283.39f, Range.FOUR_LINE),
            new TuningNote(D, 2283.39f, 2349.32f, 2419.17f, Range.FOUR_LINE),
            new TuningNote(Ds, 2419.17f, 2489.02f, 2563.02f, Range.FOUR_LINE),
            new TuningNote(E, 2563.02f, 2637.02f, 2715.425f, Range.FOUR_LINE),
            new TuningNote(F, 2715.425f, 2793.83f, 2876.895f, Range.FOUR_LINE),
            new TuningNote(Fs, 2876.895f, 2959.96f, 3047.96f, Range.FOUR_LINE),
            new TuningNote(G, 3047.96f, 3135.96f, 3229.2f, Range.FOUR_LINE),
            new TuningNote(Gs, 3229.2f, 3322.44f, 3421.22f, Range.FOUR_LINE),
            new TuningNote(A, 3421.22f, 3520f, 3624.655f, Range.FOUR_LINE),
            new TuningNote(As, 3624.655f, 3729.31f, 3840.19f, Range.FOUR_LINE),
            new TuningNote(B, 3840.19f, 3951.07f, 4068.54f, Range.FOUR_LINE),

            new TuningNote(C, 4068.54f, 4186.01f, 4310.465f, Range.FIVE_LINE),
            new TuningNote(Cs, 4310.465f, 4434.92f, 4566.775f, Range.FIVE_LINE),
            new TuningNote(D, 4566.775f, 4698.63f, 4838.33f, Range.FIVE_LINE),
            new TuningNote(Ds, 4838.33f, 4978.03f, 5126.035f, Range.FIVE_LINE),
            new TuningNote(E, 5126.035f, 5274.04f, 5430.845f, Range.FIVE_LINE),
            new TuningNote(F, 5430.845f, 5587.65f, 5753.78f, Range.FIVE_LINE),
            new TuningNote(Fs, 5753.78f, 5919.91f, 6095.92f, Range.FIVE_LINE),
            new TuningNote(G, 6095.92f, 6271.93f, 6458.405f, Range.FIVE_LINE),
            new TuningNote(Gs, 6458.405f, 6644.88f, 6842.44f, Range.FIVE_LINE),
            new TuningNote(A, 6842.44f, 7040f, 7249.31f, Range.FIVE_LINE),
            new TuningNote(As, 7249.31f, 7458.62f, 7680.375f, Range.FIVE_LINE),
            new TuningNote(B, 7680.375f, 7902.13f, 8000f, Range.FIVE_LINE)
    };

    /**
     * Returns the table entries just below (first) and just above (second) the entry whose target
     * frequency equals that of targetNote; it compares frequencies rather than object identity, so
     * a separately built TuningNote with the same target also works. Example: A2_STRING at 110 Hz
     * yields the Gs entry at 103.83 Hz and the As entry at 116.54 Hz. A null targetNote throws
     * NullPointerException.
     */
    public Pair<TuningNote, TuningNote> findNeighbours(TuningNote targetNote) {
        for (int i = 0; i < NOTES.length; i++) {
            // Exact float equality is avoided; the tolerance of 0.0001 Hz is far below the
            // smallest gap between targets (17.32 - 16.35 = 0.97 Hz), so at most one entry can
            // match.
            if (Math.abs(NOTES[i].getFrequency() - targetNote.getFrequency()) < 0.0001f) {
                // The first entry (subcontra C) has no lower neighbour and the last (five-line B)
                // has no upper one; those sides come back null.
                return new Pair<>((i == 0) ? null : NOTES[i - 1], (i == NOTES.length - 1) ? null : NOTES[i + 1]);
            }
        }
        // A frequency not in the table gives a pair of two nulls, not null itself, so callers must
        // check each side.
        return new Pair<>(null, null);
    }

    /**
     * Linear scan returning the entry whose band contains the frequency, or null; because the
     * bands are contiguous and ascending, the first hit is the only one.
     */
    public TuningNote findByFrequency(float frequency) {
        for (TuningNote note : NOTES) {
            // Bands are open below and closed above, so a boundary value belongs to the lower
            // note: 84.86 Hz returns E2_STRING, not F, and 80.095 Hz returns the Ds entry.
            if (note.getLowerBound() < frequency && note.getUpperBound() >= frequency) {
                return note;
            }
        }
        // Reached for 0 Hz or less, above 8000 Hz, and NaN, since every comparison with NaN is
        // false.
        return null;
    }
}
