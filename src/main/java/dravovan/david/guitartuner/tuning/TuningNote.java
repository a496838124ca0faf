/*
 * An immutable pitch: its target frequency, the band of frequencies counted as that pitch, its
 * Note and its Range; the name and sharp flag are read through the held Note.
 */
package dravovan.david.guitartuner.tuning;

public class TuningNote {

    private final float lowerBound;
    private final float upperBound;
    private final float frequency;
    private final Note note;
    private final Range range;

    /**
     * The float arguments come in the order lower bound, target, upper bound; swapping them would
     * silently give a wrong band.
     */
    public TuningNote(Note note, float lowerBound, float frequency, float upperBound, Range range) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.frequency = frequency;
        this.note = note;
        this.range = range;
    }

    public float getLowerBound() {
        return lowerBound;
    }

    public float getUpperBound() {
        return upperBound;
    }

    public float getFrequency() {
        return frequency;
    }

    public String getNoteName() {
        return this.note.getName();
    }

    public boolean isSharp() {
        return this.note.isSharp();
    }

    public Range getRange() {
        return this.range;
    }
}
