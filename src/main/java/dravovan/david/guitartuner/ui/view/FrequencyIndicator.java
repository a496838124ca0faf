/*
 * Draws a rounded box with a small triangle pointing up from its top edge and the current
 * frequency text centred in the box. onMeasure sizes the box and triangle from the text bounds of
 * the sample "9999.9Hz" in the configured paint, so the view keeps one size whatever value is
 * shown and the parent's size specs are overridden by setMeasuredDimension. onDraw rebuilds both
 * paths from those stored numbers on each pass, and setFrequencyText only stores the text and
 * requests a redraw. Box and triangle share the background paint, so they read as one shape.
 */
package dravovan.david.guitartuner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import dravovan.david.guitartuner.R;

public class FrequencyIndicator extends View {
	private Paint textPaint;
	private Paint backgroundPaint;
	private float triangleLeftX = 0;
	private float triangleRightX = 0;
	private float triangleCenterX = 0;
	private float triangleTopY = 0;
	private float triangleBottomY = 0;
	private float boxWidth = 0;
	private float boxHeight = 0;
	private float boxTop = 0;
	private float boxLeft = 0;
	private float boxBottom = 0;
	private float boxRight = 0;
	private float cornerRadius = 0;
	/**
	 * These Rects and Paths are kept and reset, so measuring and drawing allocate none of them.
	 */
	private Rect measuredTextBounds = new Rect();
	private Rect frequencyTextBounds = new Rect();
	private Path trianglePath = new Path();
	private Path boxPath = new Path();
	
	private String frequencyText = "";
	
	public FrequencyIndicator(Context context) {
		super(context);
		initPaints(context, null);
	}
	
	public FrequencyIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context, attrs);
	}
	
	public FrequencyIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context, attrs);
	}
	
	/**
	 * Reads four styleables. Colors default to white and text size to 50px, and the typeface asset
	 * named by the attribute, when set, is loaded on every construction.
	 */
	private void initPaints(Context context, AttributeSet attrs) {
		TypedArray attributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.FontColorCustomizable, 0, 0);
		int fontColor = attributes.getColor(R.styleable.FontColorCustomizable_fontColor, Color.WHITE);
		attributes.recycle();
		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setColor(fontColor);
		
		attributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.BackgroundColorCustomizable, 0, 0);
		int backgroundColor = attributes.getColor(R.styleable.BackgroundColorCustomizable_backgroundColor, Color.WHITE);
		attributes.recycle();
		this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.backgroundPaint.setColor(backgroundColor);
		
		attributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TypefaceCustomizable, 0, 0);
		String typefaceName = attributes.getString(R.styleable.TypefaceCustomizable_typefaceAsset);
		attributes.recycle();
		if (typefaceName != null) {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
			this.textPaint.setTypeface(typeface);
		}
		
		attributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TextSizeCustomizable, 0, 0);
		int textSize = attributes.getDimensionPixelSize(R.styleable.TextSizeCustomizable_textSize, 50);
		attributes.recycle();
		this.textPaint.setTextSize(textSize);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Rounded background box
		this.boxPath.reset();
		// Path starts just after the top-left corner and runs clockwise; each corner is a
		// quadratic curve whose control point is the sharp corner, set back by cornerRadius on
		// both edges.
		this.boxPath.moveTo(this.boxLeft + this.cornerRadius, this.boxTop);
		this.boxPath.lineTo(this.boxRight - this.cornerRadius, this.boxTop);
		this.boxPath.quadTo(this.boxRight, this.boxTop, this.boxRight, this.boxTop + this.cornerRadius);
		this.boxPath.lineTo(this.boxRight, this.boxBottom - this.cornerRadius);
		this.boxPath.quadTo(this.boxRight, this.boxBottom, this.boxRight - this.cornerRadius, this.boxBottom);
		this.boxPath.lineTo(this.boxLeft + this.cornerRadius, this.boxBottom);
		this.boxPath.quadTo(this.boxLeft, this.boxBottom, this.boxLeft, this.boxBottom - this.cornerRadius);
		this.boxPath.lineTo(this.boxLeft, this.boxTop + this.cornerRadius);
		this.boxPath.quadTo(this.boxLeft, this.boxTop, this.boxLeft + this.cornerRadius, this.boxTop);
		canvas.drawPath(this.boxPath, this.backgroundPaint);
		
		// Triangle pointer above the box
		this.trianglePath.reset();
		// Base lies on the box's top edge and the apex at y 0, so the triangle fills the gap above
		// the box.
		this.trianglePath.moveTo(this.triangleLeftX, this.triangleBottomY);
		this.trianglePath.lineTo(this.triangleCenterX, this.triangleTopY);
		this.trianglePath.lineTo(this.triangleRightX, this.triangleBottomY);
		this.trianglePath.lineTo(this.triangleLeftX, this.triangleBottomY);
		canvas.drawPath(this.trianglePath, this.backgroundPaint);
		
		this.textPaint.getTextBounds(this.frequencyText, 0, this.frequencyText.length(), this.frequencyTextBounds);
		// Centres the text bounds in the box; for box height 60, text height 30 and boxBottom 72,
		// the baseline lands at 57.
		float textLeftX = this.boxLeft + (this.boxWidth - this.frequencyTextBounds.width()) / 2;
		float textBottomY = this.boxBottom - (this.boxHeight - this.frequencyTextBounds.height()) / 2;
		canvas.drawText(this.frequencyText, 0, this.frequencyText.length(), textLeftX, textBottomY, this.textPaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// 8 is the length of the sample string, so its whole width is measured.
		this.textPaint.getTextBounds("9999.9Hz", 0, 8, this.measuredTextBounds);
		// For a sample 200 wide and 30 high: box 280 by 60, corner radius 18, box top 12, triangle
		// 24 wide and 12 tall, and measured size 280 by 72.
		this.boxWidth = 1.4f * this.measuredTextBounds.width();
		this.boxHeight = 2 * this.measuredTextBounds.height();
		this.cornerRadius = 0.3f * this.boxHeight;
		this.boxTop = 0.2f * this.boxHeight;
		this.boxLeft = 0;
		this.boxBottom = this.boxTop + this.boxHeight;
		this.boxRight = this.boxWidth;
		this.triangleCenterX = this.boxWidth / 2;
		this.triangleLeftX = this.triangleCenterX - this.boxTop;
		this.triangleRightX = this.triangleCenterX + this.boxTop;
		this.triangleTopY = 0;
		this.triangleBottomY = this.triangleTopY + this.boxTop;
		
		// Sizes are cut to whole pixels by the int casts, dropping any fraction.
		this.setMeasuredDimension((int) this.boxWidth, (int) (this.boxTop + this.boxHeight));
	}
	
	public void setFrequencyText(String text) {
		this.frequencyText = text;
		invalidate();
	}
}
