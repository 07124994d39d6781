/*
 * Draws a dive profile as a polyline: a descent from the top-left start point to the dive point's
 * depth, a flat bottom segment to the dive point, then either a direct ascent or an ascent to a
 * safe-stop line, a flat stop and a final ascent to y 0. Minutes and metres become pixels through
 * depthScale and timeScale, which updateBounds derives from measured view sizes. The slopes of the
 * descent and ascents come from depthFactor and timeFactor. The public divePoint is shared state
 * that owners move before invalidating, and the getters read it, so set it before asking for
 * limits or safe-stop values.
 */
package com.cybedor.diver.widget.divegraph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;

public class CanvasView extends RelativeLayout {
	
	/**
	 * Pixels per metre; replaced by recalculateScale once sizes are known.
	 */
	public float depthScale = 30;
	
	/**
	 * Pixels per minute; replaced by recalculateScale.
	 */
	public float timeScale = 20;
	
	/**
	 * Depth in metres (initialY) and time in minutes (initialX) that place the dive point;
	 * DiveGraphView overwrites both with the current values.
	 */
	public int initialY = 10;
	
	public int initialX = 30;
	
	public int leftPadding = 20;
	
	public int rightPadding = 20;
	
	public int bottomPadding = 70;
	
	public PointF startPoint;
	
	public PointF originPoint;
	
	public PointF divePoint;
	
	/**
	 * Usable drawing width and height in pixels; bottomPadding is declared earlier, so the default
	 * height is 470.
	 */
	public PointF chartBounds = new PointF(400, 400 + bottomPadding);
	
	/**
	 * Size of the diver image; half its height is the top inset for depth 0.
	 */
	public PointF portraitSize = new PointF(50,50);
	
	private Paint paint;
	
	private static int strokeWidth = 2;
	
	/**
	 * Axis limits in metres and minutes; the dive depth and time getters cap at these.
	 */
	private static int maxDepth = 45;
	
	private static int maxTime = 80;
	
	private static int labelSize = 14;
	
	/**
	 * Safe-stop depth, in metres until recalculateScale turns it into a pixel y.
	 */
	public int safeStopY = 5;
	
	/**
	 * Safe-stop length, in minutes until recalculateScale turns it into pixels.
	 */
	public int safeStopWidth = 3;
	
	/**
	 * Horizontal pixels per vertical pixel on the descent and on the ascent to the stop;
	 * timeFactor plays the same role for the final ascent from the stop.
	 */
	public float depthFactor = 0.3f;
	
	public float timeFactor = 0.3f;
	
	private Context context;

	public CanvasView(Context context) {
		super(context);
		initialize(context);
	}

	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	public CanvasView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}
	
	private void initialize(Context context) {
		this.context = context;
		
		this.startPoint = new PointF(leftPadding, 0);
		
		this.originPoint = new PointF(0, 0);
		
		this.divePoint = new PointF(this.initialX, this.initialY);
		
		this.initPaint();
	}
	
	private void initPaint() {
		
		this.paint = new Paint();
		this.paint.setStrokeWidth(ScreenUtils.dpToPx(this.context, strokeWidth));
		this.paint.setAntiAlias(true);
		this.paint.setColor(this.context.getResources().getColor(R.color.orange_ff7430));
		this.paint.setDither(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		
	}
	
	/**
	 * Example with bounds (400, 470), a 50x50 portrait and leftPadding 20: depthScale = 420/45 ≈
	 * 9.33 and timeScale = (400 − 7.5 − 50 − 20)/80 ≈ 4.03. safeStopWidth becomes 12 px and
	 * safeStopY becomes int(46.7 + 25) = 71. Both safe-stop fields are scaled in place from the
	 * values they hold.
	 */
	private void recalculateScale() {
		this.depthScale = (this.chartBounds.y - portraitSize.y) / maxDepth;
		this.timeScale = (this.chartBounds.x - portraitSize.y / 2 * this.depthFactor - portraitSize.x - leftPadding) / maxTime;
		this.safeStopWidth = (int) (this.safeStopWidth * this.timeScale);
		this.safeStopY = (int) (this.safeStopY * this.depthScale + portraitSize.y/ 2 );
	}
	
	/**
	 * Depth 0 sits half a portrait height below the top.
	 */
	public float depthToY(float depth) {
		return depth * this.depthScale + portraitSize.y / 2;
	}
	
	/**
	 * Time 0 sits to the right of leftPadding by half the portrait width plus the descent offset
	 * at depth 0; xToTime reverses this.
	 */
	public float timeToX(float time) {
		return portraitSize.y / 2 * this.depthFactor + time * this.timeScale + leftPadding + portraitSize.x / 2;
	}
	
	public float xToTime(float x) {
		return (x - (portraitSize.y / 2 * this.depthFactor + leftPadding +  + portraitSize.x / 2)) / this.timeScale;
	}
	
	/**
	 * Right end of the descent line: the dive point's y times depthFactor plus leftPadding,
	 * floored at the value for half the portrait height. Example: y 100, factor 0.3 and padding 20
	 * give 50.
	 */
	public float getDepthLeft() {
		return this.divePoint.y * depthFactor <= portraitSize.y / 2 * depthFactor ? portraitSize.y / 2* depthFactor + leftPadding : this.divePoint.y * depthFactor + leftPadding;
	}
	
	/**
	 * Largest x the dive point may take so that the ascent, the safe stop and the final ascent
	 * still end inside chartBounds.x; a shallow point uses half the portrait height in place of
	 * its y.
	 */
	public float getDepthRight() {
		float depthRight = 0;
		if (this.divePoint.y <= portraitSize.y / 2) {
			depthRight = this.chartBounds.x - ((portraitSize.y / 2 - safeStopY) * depthFactor + safeStopWidth + safeStopY * timeFactor);
		}else {
			depthRight = this.chartBounds.x - ((this.divePoint.y - safeStopY) * depthFactor + safeStopWidth + safeStopY * timeFactor);
		}
		return depthRight;
	}
	
	public void updateBounds(View canvasView, View imageView) {
		
		this.chartBounds.set(canvasView.getWidth() - this.rightPadding, canvasView.getHeight() - this.bottomPadding);
		
		this.portraitSize.set(imageView.getWidth(), imageView.getHeight());
		
		this.startPoint = new PointF(leftPadding, 0);
		
		this.recalculateScale();
		
	}
	
	/**
	 * Converts the stop's pixel width back to minutes, rounding up: with the example scales,
	 * 12/4.03 gives 3. The result is 0 when the dive point is at or above the stop line.
	 */
	public int getSafeStopTime() {
		return this.divePoint.y <= safeStopY ? 0 : (int) Math.ceil(safeStopWidth / this.timeScale);
	}
	
	/**
	 * With the example scales, (71 − 25)/9.33 rounds up to 5 m.
	 */
	public int getSafeStopDepth() {
		return this.divePoint.y <= safeStopY ? 0 : (int) Math.ceil((safeStopY - portraitSize.y / 2) / this.depthScale);
	}
	
	public int getSafeStopDepthPX() {
		return this.divePoint.y <= safeStopY ? 0 : safeStopY ; 
	}
	
	/**
	 * Where the ascent meets the stop line, using the same slope as the descent.
	 */
	public float getSafeStopDepthX() {
		return this.divePoint.x + this.depthFactor * (this.divePoint.y - safeStopY);
	}
	
	private float getSafeStopTimeX() {
		return getSafeStopDepthX() + safeStopWidth;
	}
	
	/**
	 * Inverse of timeToX, rounded to nearest by adding 0.5 before the cast and capped at maxTime.
	 */
	public int getDiveTime() {
		int diveTime = (int) ((this.divePoint.x - portraitSize.y / 2 * this.depthFactor - portraitSize.x / 2 - leftPadding) / this.timeScale + 0.5f);
		return diveTime >= maxTime ? maxTime : diveTime ;
	}
	
	public int getDiveDetph() {
		// Inverse of depthToY, rounded the same way and capped at maxDepth.
		int diveDetph = (int) ((this.divePoint.y - portraitSize.y / 2) / this.depthScale + 0.5f);
		return diveDetph >= maxDepth ? maxDepth : diveDetph;
	}
	
	/**
	 * The final ascent from the stop line to y 0 spans safeStopY × timeFactor pixels.
	 */
	public float getEndX() {
		return this.getSafeStopTimeX() + (this.timeFactor * safeStopY );
	}
	
	/**
	 * Time at getDepthRight, rounded; this is the upper bound DiveDepthChangeListener enforces on
	 * the time control.
	 */
	public int getMaxDiveTime() {
		int maxDiveTime =  (int) (xToTime(getDepthRight()) + 0.5);
		return maxDiveTime >= maxTime ? maxTime : maxDiveTime;
		
	}
	
	/**
	 * Lower time bound: half a portrait height to the right of the end of the descent.
	 */
	public int getMinDiveTime() {
		int minDiveTime = (int) (this.xToTime(this.getDepthLeft() + portraitSize.y / 2) + 0.5);
		return minDiveTime;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// startPoint to divePoint
		canvas.drawLine(this.startPoint.x, this.startPoint.y, this.getDepthLeft(), this.divePoint.y,  paint); 
		
		// draw the time depth
		canvas.drawLine(this.getDepthLeft(), this.divePoint.y, this.divePoint.x, this.divePoint.y, this.paint);
		
		// At or above the stop line there is no stop, so one line runs straight from the dive
		// point to the surfacing x.
		if (this.divePoint.y <= safeStopY) {
			canvas.drawLine(this.divePoint.x, this.divePoint.y, getEndX(), 0, paint);
		}else {
			// divePoint to safeStopY
			canvas.drawLine(this.divePoint.x, this.divePoint.y, this.getSafeStopDepthX(), safeStopY, paint);
			// safeStopY timeDuration time
			canvas.drawLine(this.getSafeStopDepthX(), safeStopY, this.getSafeStopTimeX(), safeStopY, paint);
			// time to End
			canvas.drawLine(this.getSafeStopTimeX(), safeStopY, getEndX(), 0, paint);
		}
	}

}
