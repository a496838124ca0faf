/*
 * Fills the view with a vertical gradient from a top colour to a bottom colour, clipped to a shape
 * whose straight sides stop short of the bottom and are joined by a downward curve. The path and
 * the gradient both depend on the view size, so onSizeChanged builds them and onDraw only paints
 * the stored path.
 */
package dravovan.david.guitartuner.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import dravovan.david.guitartuner.R;

public class TuneActivityBackground extends View {
    private Path path;
    private int startColor;
    private int endColor;
    private Paint fillPaint;

    public TuneActivityBackground(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public TuneActivityBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TuneActivityBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Creates the paint and reads both colours, each of which defaults to white.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources.Theme theme = context.getTheme();
        TypedArray tuneActivityBackgroundAttrs = theme.obtainStyledAttributes(attrs, R.styleable.TuneActivityBackground, 0, 0);
        startColor = tuneActivityBackgroundAttrs.getColor(R.styleable.TuneActivityBackground_topColor, Color.WHITE);
        endColor = tuneActivityBackgroundAttrs.getColor(R.styleable.TuneActivityBackground_bottomColor, Color.WHITE);
        tuneActivityBackgroundAttrs.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The sides end at 90% of the height in integer arithmetic, so h 1000 gives 900.
        int controlY = h * 18 / 20;

        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, controlY);

        // Both control points are at full height, at 60% and 40% of the width, so the middle of
        // the curve drops to (900 + 3000 + 3000 + 900)/8 = 975 for h 1000.
        path.cubicTo(w * 0.6f, h,
                w * 0.4f, h,
                0, controlY);
        path.lineTo(0, 0);

        // The gradient runs from y 0 to h, so the colours stretch over the full height; CLAMP
        // repeats the edge colours beyond that range.
        fillPaint.setShader(new LinearGradient(0, 0, 0, h, startColor, endColor, Shader.TileMode.CLAMP));

    }
}
