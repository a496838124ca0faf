/*
 * A View that shows one TuningNote through a NoteRenderer, sizes itself to the renderer's bounds
 * and places the note horizontally within whatever width it is given. Theme attributes set the
 * text size, an optional typeface asset, the colour and an alignment. Each public setter forwards
 * its value to the renderer and invalidates the view. onMeasure chooses the size from the measure
 * specs and then turns the Alignment into an x offset on the renderer, which onDraw relies on.
 */
package dravovan.david.guitartuner.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import dravovan.david.guitartuner.R;
import dravovan.david.guitartuner.tuning.TuningNote;

public class NoteView extends View {
    /**
     * The int values correspond to the noteGravity attribute values; fromValue maps any unknown
     * int, such as 7, to CENTER.
     */
    public enum Alignment {
        LEFT(0),
        CENTER(1),
        VISUALLY_WEIGHED_CENTER(2),
        RIGHT(3);

        public final int value;

        Alignment(int value) {
            this.value = value;
        }

        public static Alignment fromValue(int value) {
            Alignment[] alignments = Alignment.values();
            for (Alignment alignment: alignments) {
                if (alignment.value == value) {
                    return alignment;
                }
            }
            return CENTER;
        }
    }

    private NoteRenderer noteRenderer;
    private Alignment gravity;

    /**
     * This constructor skips applyAttributes, so the renderer has no bounds and gravity stays null
     * until the setters are called. In onMeasure a null gravity falls through to the right-aligned
     * branch.
     */
    public NoteView(Context context) {
        super(context);
        noteRenderer = new NoteRenderer();
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        noteRenderer = new NoteRenderer();
        applyAttributes(context, attrs);
    }

    public NoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        noteRenderer = new NoteRenderer();
        applyAttributes(context, attrs);
    }

    /**
     * The text size is set first so the renderer measures; the typeface remeasures again. Defaults
     * are 50 px and black.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();

        int textSize = theme.obtainStyledAttributes(attrs, R.styleable.NoteTextSizeCustomizable, 0, 0).getDimensionPixelSize(R.styleable.NoteTextSizeCustomizable_noteTextSize, 50);
        setNoteNameFontSize(textSize);

        String typefaceAsset = theme.obtainStyledAttributes(attrs, R.styleable.TypefaceCustomizable, 0, 0).getString(R.styleable.TypefaceCustomizable_typefaceAsset);
        if (typefaceAsset != null) {
            setTypeface(typefaceAsset);
        }

        int textColor = theme.obtainStyledAttributes(attrs, R.styleable.FontColorCustomizable, 0, 0).getColor(R.styleable.FontColorCustomizable_fontColor, Color.BLACK);
        setFontColor(textColor);


        TypedArray noteViewAttrs = theme.obtainStyledAttributes(attrs, R.styleable.NoteView, 0, 0);

        // If the attribute is missing, the view uses CENTER.
        int gravityInt = noteViewAttrs.getInt(R.styleable.NoteView_noteGravity, Alignment.CENTER.value);
        noteViewAttrs.recycle();
        setGravity(Alignment.fromValue(gravityInt));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        noteRenderer.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a default size first, which stands whenever the renderer has no
        // bounds yet.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        NoteRenderer.Size boundingBox = noteRenderer.getBounds();
        if (boundingBox != null) {

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // EXACTLY takes the spec's size, AT_MOST takes the smaller of the box and the limit,
            // and UNSPECIFIED takes the box. For a box 66 wide: AT_MOST 200 gives 66, and EXACTLY
            // 200 gives 200.
            int width = widthSize;
            if (widthMode != MeasureSpec.EXACTLY) {
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(boundingBox.getWidth(), widthSize);
                } else {
                    width = boundingBox.getWidth();
                }
            }
            int height = heightSize;
            if (heightMode != MeasureSpec.EXACTLY) {
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(boundingBox.getHeight(), heightSize);
                } else {
                    height = boundingBox.getHeight();
                }
            }


            setMeasuredDimension(width, height);

            // For width 200 and box 66: LEFT gives 0, CENTER gives 67, VISUALLY_WEIGHED_CENTER
            // adds (int)(66*0.12) = 7 to give 74, and RIGHT gives 134.
            int offsetX;
            if (gravity == Alignment.LEFT) {
                offsetX = 0;
            } else if (gravity == Alignment.CENTER) {
                offsetX = (width - boundingBox.getWidth()) / 2;
            } else if (gravity == Alignment.VISUALLY_WEIGHED_CENTER) {
                offsetX = (width - boundingBox.getWidth()) / 2 + (int)(boundingBox.getWidth() * 0.12);
            } else {
                offsetX = width - boundingBox.getWidth();
            }

            // Only x is offset; the renderer's y offset stays 0, so the note sits at the top of
            // the view.
            noteRenderer.setOffsetX(offsetX);
        }
    }

    public void setFontColor(int color) {
        noteRenderer.setColor(color);
        invalidate();
    }

    /**
     * Only stores the alignment; the offset that uses it is computed in onMeasure.
     */
    public void setGravity(Alignment alignment) {
        gravity = alignment;
        invalidate();
    }

    public void setNote(TuningNote note) {
        noteRenderer.setNote(note);
        invalidate();
    }

    public void setNoteNameFontSize(int size) {
        noteRenderer.setTextSize(size);
        invalidate();
    }

    /**
     * Loads the typeface from the app's assets on each call.
     */
    public void setTypeface(String assetName) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), assetName);
        noteRenderer.setTypeface(typeface);
        invalidate();
    }
}
