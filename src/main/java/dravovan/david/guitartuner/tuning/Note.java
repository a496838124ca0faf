/*
 * The twelve pitch classes from A to G sharp, each with a display letter and a sharp flag; sharp
 * constants reuse the natural letter, so As has name "A" and isSharp true.
 */
package dravovan.david.guitartuner.tuning;

public enum Note {

    A("A"),
    As("A", true),
    B("B"),
    C("C"),
    Cs("C", true),
    D("D"),
    Ds("D", true),
    E("E"),
    F("F"),
    Fs("F", true),
    G("G"),
    Gs("G", true);

    private final String name;
    private final boolean sharp;

    Note(String name) {
        this(name, false);
    }

    Note(String name, boolean sharp) {
        this.name = name;
        this.sharp = sharp;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSharp() {
        return this.sharp;
    }
}
