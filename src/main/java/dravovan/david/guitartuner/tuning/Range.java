package dravovan.david.guitartuner.tuning;

/**
 * The octaves of TuningTable, lowest first; each starts at its C. C at 16.35 Hz is in SUBCONTRA,
 * octave 0, and the low E string in GREAT, octave 2.
 */
public enum Range {
    SUBCONTRA,
    CONTRA,
    GREAT,
    SMALL,
    ONE_LINE,
    TWO_LINE,
    THREE_LINE,
    FOUR_LINE,
    FIVE_LINE;

    /**
     * The octave number in scientific pitch notation, which is the declaration order.
     */
    public int getOctave() {
        return ordinal();
    }
}
