/*
 * Draws six guitar strings side by side above a row of note labels, with a round hub centred over
 * the strings, and can highlight one string and its label in a good or bad colour. All geometry is
 * built in onSizeChanged: three striped strings, three solid strings and six StringLabel objects,
 * each wrapping a NoteRenderer; applyState then assigns the paints. The label styling fields keep
 * the last values set, so labels rebuilt after a size change pick them up, and the setters also
 * push those values to existing labels. setSelection records an index and a quality and recolours
 * through applyState, while setTuning gives each label its note by index.
 */
package dravovan.david.guitartuner.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import dravovan.david.guitartuner.R;
import dravovan.david.guitartuner.tuning.TuningNote;

import java.util.ArrayList;
import java.util.List;

public class StringsBoardView extends View {
    /**
     * Index meaning that no string is selected; applyState highlights only indexes from 0 to
     * length-1.
     */
    private static int noSelection = -1;

    public enum NoteQuality {
        BAD,
        GOOD
    }

    /**
     * A string outline whose paint can be swapped; draw paints nothing while the paint is null.
     */
    private interface StringShape {
        public void setPaint(Paint paint);

        public void draw(Canvas canvas);
    }

    /**
     * A short slanted segment repeated at stepSize intervals down the string.
     */
    private class StripedShape implements StringShape {
        private final Path path;
        private Paint paint;
        private float stepSize = 0;
        public StripedShape(float centerX, float width, int top, int bottom) {
            // Sizes are scaled to a reference height of 301 px. For top 0 and bottom 602: ratio 2,
            // stepSize 10, slope 5, and each segment is 5 tall.
            float ratio = (float)(bottom - top) / 301;
            stepSize = 5.0f * ratio;
            float slope = ratio * 2.5f;
            float heightWithSlope = stepSize - slope;

            float left = centerX - width / 2;
            float right = left + width;

            path = new Path();
            // The left edge starts slope lower than the right edge, which gives the slant. Because
            // a segment is stepSize - slope tall, a gap of slope remains before the next copy.
            path.moveTo(left, top + slope);
            path.lineTo(right, top);
            path.lineTo(right, top + heightWithSlope);
            path.lineTo(left, slope + top + heightWithSlope);
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            if (paint != null) {
                // The single segment is repeated down the whole string
                Path render = new Path(path);
                // Only the copy is offset, so the stored path stays at the top for the next draw.
                // The 60 copies cover 300/301 of the height, for example 600 of 602 px.
                for (int i = 0; i < 60; ++i) {
                    canvas.drawPath(render, paint);
                    render.offset(0, stepSize);
                }
            }
        }

        @Override
        public void setPaint(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * One solid quadrilateral spanning the whole string, with both ends slanted by the same
     * amount: 2.5 px for every 301 px of height.
     */
    private class TaperedShape implements StringShape {
        private final Path path;
        private Paint paint;

        public TaperedShape(float centerX, float width, int top, int bottom) {
            float ratio = (float)(bottom - top) / 301 * 2.5f;

            float left = centerX - width / 2;
            float right = left + width;

            path = new Path();
            path.moveTo(left, top + ratio);
            path.lineTo(right, top);
            path.lineTo(right, bottom - ratio);
            path.lineTo(left, bottom);
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            if (paint != null) {
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public void setPaint(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * A circle of diameter size centred at (x, y), with the note text centred on the same point
     * and nudged right by 12% of its width. Every setter reruns updateLayout; that does nothing
     * until the renderer has measured and has bounds.
     */
    private class StringLabel {
        private final float size;
        private final float x, y;
        private NoteRenderer renderer;
        private Paint circlePaint;

        private StringLabel(float _size, float _x, float _y) {
            renderer = new NoteRenderer();
            circlePaint = null;
            size = _size;
            x = _x;
            y = _y;

            updateLayout();
        }

        private void updateLayout() {
            NoteRenderer.Size boundsBox = renderer.getBounds();
            if (boundsBox != null) {
                // Example: x 100 and bounds width 66 give 100 - 33 + 7.92 = 74.92 (the halving
                // uses integer division).
                float dx = x - (boundsBox.getWidth() / 2) + boundsBox.getWidth() * 0.12f;
                renderer.setOffsetX(dx);

                // Example: y 500 and height 66 give a top offset of 467.
                float dy = y - boundsBox.getHeight() / 2;
                renderer.setOffsetY(dy);
            }
        }

        public void setFontColor(int color) {
            renderer.setColor(color);
            updateLayout();
        }

        public void draw(Canvas canvas) {
            if (circlePaint != null) {
                canvas.drawCircle(x, y, size * 0.5f, circlePaint);
            }
            renderer.draw(canvas);
        }

        public void setCirclePaint(Paint paint) {
            circlePaint = paint;
        }

        public void setTypeface(Typeface typeface) {
            renderer.setTypeface(typeface);
            updateLayout();
        }

        public void setNote(TuningNote note) {
            renderer.setNote(note);
            updateLayout();
        }

        public void setTextSize(int notesTextSize) {
            renderer.setTextSize(notesTextSize);
            updateLayout();
        }
    }

    /**
     * Notes by string index, where index 0 is the leftmost label.
     */
    private List<TuningNote> tuning = new ArrayList<TuningNote>();
    private Paint stringPaint;
    private Paint goodPaint;
    private Paint badPaint;
    private Paint centerPaint;
    private Typeface labelsTypeface;
    private int labelsFontColor;
    /**
     * Text colour for the selected label, drawn over its coloured circle.
     */
    private int labelsFontLightColor;
    private int labelsNoteNameTextSize;

    /**
     * These arrays are empty until the first onSizeChanged, so the loops in onDraw and the setters
     * do nothing before layout.
     */
    private StringShape[] stringShapes = new StringShape[0];
    private StringLabel[] labels = new StringLabel[0];

    private float centerX = 0;
    private float centerY = 0;
    private float centerRadius = 0;
    private int selectedIndex = noSelection;
    private NoteQuality selectedQuality = null;

    public StringsBoardView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public StringsBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StringsBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Resets every string and label first so a previous highlight is cleared, then highlights the
     * selected one.
     */
    private void applyState() {
        for (StringShape shape : stringShapes) {
            shape.setPaint(stringPaint);
        }
        for (StringLabel label : labels) {
            label.setCirclePaint(null);
            label.setFontColor(labelsFontColor);
        }

        // Example: setSelection(2, GOOD) colours the third string and its circle with goodPaint;
        // an index of -1 or a null quality leaves everything plain.
        if (selectedQuality != null
            && selectedIndex > noSelection
            && selectedIndex < stringShapes.length) {
            Paint paint = selectedQuality == StringsBoardView.NoteQuality.GOOD ? goodPaint : badPaint;
            stringShapes[selectedIndex].setPaint(paint);
            labels[selectedIndex].setCirclePaint(paint);
            labels[selectedIndex].setFontColor(labelsFontLightColor);
        }

    }

    /**
     * Every constructor runs this, including the one with null attrs, so the defaults apply: black
     * strings and hub, green and red highlights, white light labels, 50 px black label text. The
     * labels do not exist yet, so the label setters here only store their values.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray stringsBoardViewAttrs = theme.obtainStyledAttributes(attrs, R.styleable.StringsBoardView, 0, 0);

        int stringColor = stringsBoardViewAttrs.getColor(R.styleable.StringsBoardView_stringColor, Color.BLACK);
        int goodHighlightColor = stringsBoardViewAttrs.getColor(R.styleable.StringsBoardView_goodHighlightColor, Color.GREEN);
        int badHighlightColor = stringsBoardViewAttrs.getColor(R.styleable.StringsBoardView_badHighlightColor, Color.RED);
        int centerColor = stringsBoardViewAttrs.getColor(R.styleable.StringsBoardView_hubColor, Color.BLACK);

        stringPaint = new Paint();
        stringPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        stringPaint.setColor(stringColor);

        goodPaint = new Paint();
        goodPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        goodPaint.setColor(goodHighlightColor);

        badPaint = new Paint();
        badPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        badPaint.setColor(badHighlightColor);

        centerPaint = new Paint();
        centerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(centerColor);

        // Read before recycle, since a recycled TypedArray must not be used.
        setLabelsFontLightColor(stringsBoardViewAttrs.getColor(R.styleable.StringsBoardView_labelLightColor, Color.WHITE));
        stringsBoardViewAttrs.recycle();

        int notesTextSize = theme.obtainStyledAttributes(attrs, R.styleable.NoteTextSizeCustomizable, 0, 0).getDimensionPixelSize(R.styleable.NoteTextSizeCustomizable_noteTextSize, 50);
        setLabelsNoteNameTextSize(notesTextSize);

        String labelsTypefaceAsset = theme.obtainStyledAttributes(attrs, R.styleable.TypefaceCustomizable, 0, 0).getString(R.styleable.TypefaceCustomizable_typefaceAsset);
        if (labelsTypefaceAsset != null) {
            setLabelsTypeface(labelsTypefaceAsset);
        }

        int labelFontColor = theme.obtainStyledAttributes(attrs, R.styleable.FontColorCustomizable, 0, 0).getColor(R.styleable.FontColorCustomizable_fontColor, Color.BLACK);
        setLabelsFontColor(labelFontColor);
    }

    /**
     * Recolours only when the index or the quality actually changes, so repeating the same call is
     * cheap.
     */
    public void setSelection(int selection, NoteQuality quality) {
        if (selectedIndex != selection
            || selectedQuality != quality) {

            selectedIndex = selection;
            selectedQuality = quality;

            applyState();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);

        for (StringShape shape : stringShapes) {
            shape.draw(canvas);
        }
        for (StringLabel label : labels) {
            label.draw(canvas);
        }
    }

    /**
     * Rebuilds all shapes and labels from the padded content area; the new labels take the stored
     * styling and notes, and applyState restores the highlight.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int left = getPaddingLeft();
        int right = w - getPaddingRight();
        int top = getPaddingTop();
        int bottom = h - getPaddingBottom();

        int width = (right - left);
        int height = (bottom - top);

        // Example: a content width of 600 gives a spacing of 100 and a first string width of 12.
        // Each later string is 75% as wide as the previous one (12, 9, 6.75, and so on), and
        // string i is centred at left + i*100 + 50.
        int stringSpacing = width / 6;
        float stringWidth = 0.02f * width;

        // The strings end at 80% of the content height; the lower 20% is left for the labels.
        int stringsBottom = (int)(top + 0.8f * height);

        stringShapes = new StringShape[6];
        // The first three strings are striped; the last three are solid.
        for (int i = 0; i < 3; ++i) {
            float stringCenterX = i * stringSpacing + left + stringSpacing/2;
            stringShapes[i] = new StripedShape(stringCenterX, stringWidth, top, stringsBottom);
            stringWidth *= 0.75f;
        }
        for (int i = 3; i < 6; ++i) {
            float stringCenterX = i * stringSpacing + left + stringSpacing/2;
            stringShapes[i] = new TaperedShape(stringCenterX, stringWidth, top, stringsBottom);
            stringWidth *= 0.75f;
        }

        labels = new StringLabel[6];
        // Labels fill the area below the strings
        float labelSize = height * 0.19999999f * 0.9f;
        float labelY = bottom - 0.5f * labelSize;
        for (int i = 0; i < 6; ++i) {
            // Calculate coordinates in drawing canvas space
            float labelAreaLeft = i * stringSpacing + left;
            float labelAreaCenterX = labelAreaLeft + stringSpacing / 2;

            StringLabel label = new StringLabel(labelSize, labelAreaCenterX, labelY);
            label.setTypeface(labelsTypeface);
            label.setFontColor(labelsFontColor);
            // Text size is set last, so the renderer measures and updateLayout can place it.
            label.setTextSize(labelsNoteNameTextSize);

            // A label whose index has no tuning entry keeps the renderer's default note text.
            if (tuning != null && tuning.size() > i) {
                label.setNote(tuning.get(i));
            }

            labels[i] = label;
        }

        applyState();

        // The hub is centred horizontally and sits halfway down the strings; its radius is 3.8% of
        // the width, so 600 gives 22.8.
        centerX = left + width / 2;
        centerY = top + (stringsBottom - top) / 2;
        centerRadius = 0.038f * width;
    }

    public void setLabelsFontColor(int color) {
        labelsFontColor = color;
        for (StringLabel label: labels) {
            label.setFontColor(color);
        }
        // applyState runs after the loop so the selected label keeps the light colour instead of
        // the new one.
        applyState();
        invalidate();
    }

    public void setLabelsFontLightColor(int color) {
        // Only stored here; applyState applies it to the selected label.
        labelsFontLightColor = color;
        invalidate();
    }

    public void setLabelsNoteNameTextSize(int textSize) {
        labelsNoteNameTextSize = textSize;
        for (StringLabel label: labels) {
            label.setTextSize(labelsNoteNameTextSize);
        }
        invalidate();
    }

    public void setLabelsTypeface(String assetName) {
        AssetManager assets = getContext().getAssets();
        labelsTypeface = Typeface.createFromAsset(assets, assetName);
        for (StringLabel label: labels) {
            label.setTypeface(labelsTypeface);
        }
        invalidate();
    }

    /**
     * The list is kept for labels rebuilt later; entries past the sixth have no label and are
     * ignored.
     */
    public void setTuning(List<TuningNote> tuning) {
        this.tuning = tuning;
        for (int i = 0; i < tuning.size(); ++i) {
            if (labels.length > i && labels[i] != null) {
                labels[i].setNote(tuning.get(i));
            }
        }
        invalidate();
    }
}
