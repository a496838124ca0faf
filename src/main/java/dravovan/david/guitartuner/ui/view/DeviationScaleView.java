/*
 * Draws a horizontal tuning scale: a full-width band, a yellow band and a narrower green band
 * centred on it, ticks at both edges and the centre, and a line marking the current deviation.
 * onSizeChanged computes all shapes from the view size and the two zone fractions, and onDraw only
 * replays the stored numbers. setDeviation clamps its value to -50..50 and maps it linearly across
 * the width. The zone setters only invalidate, so a new fraction is drawn once onSizeChanged runs
 * again.
 */
package dravovan.david.guitartuner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import dravovan.david.guitartuner.R;

public class DeviationScaleView extends View {
	private Paint centerZonePaint;
	private Paint greenZonePaint;
	private Paint yellowZonePaint;
	private Paint tickPaint;
	private Paint indicatorPaint;
	/**
	 * Always within -50..50, since setDeviation clamps it.
	 */
	private float deviation;
	/**
	 * Fractions of the view width, centred on the middle; 0 draws an empty band.
	 */
	private float greenZoneWidthPart = 0;
	private float yellowZoneWidthPart = 0;
	
	// Geometrical characteristics for efficient re-drawing
	private float zoneTop = 0;
	private float zoneBottom = 0;
	private float centerLeft = 0;
	private float centerRight = 0;
	private float greenTop = 0;
	private float greenLeft = 0;
	private float greenRight = 0;
	private float greenBottom = 0;
	private float yellowTop = 0;
	private float yellowLeft = 0;
	private float yellowRight = 0;
	private float yellowBottom = 0;
	private float tickTop = 0;
	private float tickBottom = 0;
	private float leftTickX = 0;
	private float centerTickX = 0;
	private float rightTickX = 0;
	private float indicatorTop = 0;
	private float indicatorBottom = 0;

	public DeviationScaleView(Context context) {
		super(context);
		initPaints(context, null);
	}

	public DeviationScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context, attrs);
	}

	public DeviationScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context, attrs);
	}

	private void initPaints(Context context, AttributeSet attrs) {
		TypedArray attributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.DeviationScaleView, 0, 0);
		// Any colour left unset falls back to white.
		int centerColor = attributes.getColor(R.styleable.DeviationScaleView_scaleColor, Color.WHITE);
		int greenColor = attributes.getColor(R.styleable.DeviationScaleView_tunedZoneColor, Color.WHITE);
		int yellowColor = attributes.getColor(R.styleable.DeviationScaleView_closeZoneColor, Color.WHITE);
		int tickColor = attributes.getColor(R.styleable.DeviationScaleView_tickColor, Color.WHITE);
		int indicatorColor = attributes.getColor(R.styleable.DeviationScaleView_indicatorColor, Color.WHITE);
		// TypedArrays come from a shared pool and must be recycled once read.
		attributes.recycle();

		centerZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerZonePaint.setColor(centerColor);
		greenZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		greenZonePaint.setColor(greenColor);
		yellowZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yellowZonePaint.setColor(yellowColor);
		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint.setColor(tickColor);
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(indicatorColor);
	}

	public float getDeviation() {
		return deviation;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw ticks
		canvas.drawLine(leftTickX, tickTop, leftTickX, tickBottom, tickPaint);
		canvas.drawLine(centerTickX, tickTop, centerTickX, tickBottom, tickPaint);
		canvas.drawLine(rightTickX, tickTop, rightTickX, tickBottom, tickPaint);

		// Draw center zone
		canvas.drawRect(centerLeft, zoneTop, centerRight, zoneBottom, centerZonePaint);

		// Draw yellow zone
		canvas.drawRect(yellowLeft, yellowTop, yellowRight, yellowBottom, yellowZonePaint);

		// Draw green zone
		canvas.drawRect(greenLeft, greenTop, greenRight, greenBottom, greenZonePaint);

		// Draw indicator
		float indicatorX = (deviation + 50) * getWidth() / 100;
		canvas.drawLine(indicatorX, indicatorTop, indicatorX, indicatorBottom, indicatorPaint);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);

		// Bands fill the middle 40% of the height; for height 100, from y 30 to 70.
		float zoneTop = 0.3f * height;
		float zoneBottom = 0.7f * height;

		// center zone
		this.zoneTop = zoneTop;
		this.centerLeft = 0;
		this.centerRight = width;
		this.zoneBottom = zoneBottom;

		// green zone
		float greenZoneWidth = width * greenZoneWidthPart;
		this.greenTop = zoneTop;
		this.greenLeft = (width - greenZoneWidth) / 2;
		this.greenRight = this.greenLeft + greenZoneWidth;
		this.greenBottom = zoneBottom;

		// yellow zone
		float yellowZoneWidth = width * yellowZoneWidthPart;
		this.yellowTop = zoneTop;
		this.yellowLeft = (width - yellowZoneWidth) / 2;
		this.yellowRight = this.yellowLeft + yellowZoneWidth;
		this.yellowBottom = zoneBottom;

		// ticks
		float tickStrokeWidth = width * 0.002f;
		this.tickPaint.setStrokeWidth(tickStrokeWidth);
		this.indicatorPaint.setStrokeWidth(3 * tickStrokeWidth);

		this.tickTop = 0;
		this.tickBottom = height;
		// Edge ticks sit half a stroke inward so the whole line stays inside the view.
		this.leftTickX = 0 + tickStrokeWidth / 2;
		// Integer division: an odd width such as 401 puts the centre tick at 200.
		this.centerTickX = width / 2;
		this.rightTickX = width - tickStrokeWidth / 2;

		// indicator
		this.indicatorTop = height * 0.05f;
		this.indicatorBottom = height * 0.95f;
	}

	public void setDeviation(float deviation) {
		// Clamps to -50..50; 80 becomes 50 and -120 becomes -50.
		this.deviation = Math.max(Math.min(deviation, 50), -50);
		invalidate();
	}
	
	public void setGreenZoneWidthPart(float width) {
		this.greenZoneWidthPart = width;
		invalidate();
	}
	
	public void setYellowZoneWidthPart(float width) {
		this.yellowZoneWidthPart = width;
		invalidate();
	}
}
