/*
 * Draws one note as three pieces of text on a caller's Canvas: a large name, a smaller sharp sign
 * whose top lines up with the name's top, and a smaller octave number to the name's right that
 * hangs half a digit below the name's baseline. Every setter that can change glyph metrics (text
 * size, typeface, note) calls measure, which works out baseline positions relative to the group's
 * top-left corner and records the group's overall Size. updatePositions then adds the caller's
 * offsets, so the group can be moved without measuring again. getBounds returns null until one of
 * those measuring setters has run.
 */
package dravovan.david.guitartuner.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import dravovan.david.guitartuner.tuning.TuningNote;

public class NoteRenderer {
    /**
     * Immutable pixel width and height of the measured note group.
     */
    public class Size {
        private final int width;
        private final int height;

        public Size(int _width, int _height) {
            width = _width;
            height = _height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private String noteName = "A";
    private boolean sharp = true;
    private String octave = "4";
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * Scratch rectangle that every getTextBounds call in measure overwrites in turn.
     */
    private Rect textBounds;
    private Paint namePaint;
    private Paint sharpPaint;
    private Paint octavePaint;
    /**
     * Base positions are baselines relative to the group's top-left corner; the nameX to octaveY
     * fields below add the offsets and are what draw uses.
     */
    private float nameBaseX;
    private float nameBaseY;
    private float sharpBaseX, sharpBaseY;
    private float octaveBaseX, octaveBaseY;
    private float nameX;
    private float nameY;
    private float sharpX;
    private float sharpY;
    private float octaveX;
    private float octaveY;
    /**
     * Stays null until measure runs for the first time.
     */
    private Size bounds;

    /**
     * All three paints share anti-aliasing and fill-and-stroke style with a 1 px stroke; their
     * text size and typeface stay at the Paint defaults until the setters change them.
     */
    public NoteRenderer() {
        textBounds = new Rect();

        namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        namePaint.setStrokeWidth(1);
        namePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        sharpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sharpPaint.setStrokeWidth(1);
        sharpPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        octavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        octavePaint.setStrokeWidth(1);
        octavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Measures fixed reference glyphs ("G", "#", "4") rather than the current note's text, so the
     * layout and bounds stay the same when the note changes. The 1.1 factors add a 10% margin.
     */
    private void measure() {
        String highLetterSizeReference = "G";
        namePaint.getTextBounds(highLetterSizeReference, 0, highLetterSizeReference.length(), textBounds);
        int noteNameWidth = (int)(textBounds.width() * 1.1);
        int noteNameHeight = (int)(textBounds.height() * 1.1);

        nameBaseX = 0;
        // drawText takes y as the baseline, so a baseline at the glyph height puts the top of the
        // name at y 0.
        nameBaseY = noteNameHeight;

        String sharpSizeReference = "#";
        sharpPaint.getTextBounds(sharpSizeReference, 0, sharpSizeReference.length(), textBounds);
        int sharpWidth = textBounds.width();
        int sharpHeight = textBounds.height();

        sharpBaseX = noteNameWidth;
        // The sharp's baseline sits at its own glyph height, so its top also lands at y 0.
        sharpBaseY = sharpHeight;

        String octaveSizeReference = "4";
        octavePaint.getTextBounds(octaveSizeReference, 0, octaveSizeReference.length(), textBounds);
        int octaveWidth = textBounds.width();
        int octaveHeight = textBounds.height();

        // The octave starts a quarter of a digit width past the name and sits half a digit height
        // (integer division) below the name's baseline.
        octaveBaseX = noteNameWidth + octaveWidth * 0.25f;
        octaveBaseY = noteNameHeight + octaveHeight / 2;

        // Example: name 40x50 becomes 44x55; with a sharp 16 wide and a digit 10 high, width is
        // (44+16)*1.1 = 66 and height is (55+5)*1.1 = 66.
        int width = (int)((noteNameWidth + sharpWidth) * 1.1);
        int height = (int)((noteNameHeight + octaveHeight / 2) * 1.1);

        // Reapplies the current offsets to the new base positions.
        updatePositions();

        bounds = new Size(width, height);
    }

    private void updatePositions() {
        nameX = nameBaseX + offsetX;
        nameY = nameBaseY + offsetY;
        sharpX = sharpBaseX + offsetX;
        sharpY = sharpBaseY + offsetY;
        octaveX = octaveBaseX + offsetX;
        octaveY = octaveBaseY + offsetY;
    }

    public Size getBounds() {
        return bounds;
    }

    public void draw(Canvas canvas) {
        canvas.drawText(noteName, nameX, nameY, namePaint);

        // When there is no sharp, empty text is drawn in its place, so that slot stays blank.
        String sharpOrNone = "";
        if (sharp) {
            sharpOrNone = "#";
        }
        canvas.drawText(sharpOrNone, sharpX, sharpY, sharpPaint);

        canvas.drawText(octave, octaveX, octaveY, octavePaint);
    }

    public void setTypeface(Typeface typeface) {
        namePaint.setTypeface(typeface);
        sharpPaint.setTypeface(typeface);
        octavePaint.setTypeface(typeface);
        measure();
    }

    public void setNote(TuningNote tuningNote) {
        noteName = tuningNote.getNoteName();
        sharp = tuningNote.isSharp();
        octave = "" + tuningNote.getRange().getOctave();
        measure();
    }

    public void setOffsetX(float offset) {
        offsetX = offset;
        updatePositions();
    }

    public void setOffsetY(float offset) {
        offsetY = offset;
        updatePositions();
    }

    /**
     * The sharp is drawn at 40% and the octave at 20% of the name size, so 50 gives 20 and 10.
     */
    public void setTextSize(int size) {
        namePaint.setTextSize(size);
        sharpPaint.setTextSize((int)(size * 0.4f));
        octavePaint.setTextSize((int) (size * 0.2f));

        measure();
    }

    /**
     * Colour does not affect glyph metrics, so no measure is needed.
     */
    public void setColor(int color) {
        namePaint.setColor(color);
        sharpPaint.setColor(color);
        octavePaint.setColor(color);
    }
}
