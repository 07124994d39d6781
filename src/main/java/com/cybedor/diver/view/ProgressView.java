/*
 * Draws an animated bar that grows toward a target length with a number label at its tip.
 * setProgress turns a value into a pixel width, and each onDraw advances currentLength by 10
 * pixels and reschedules itself until that width is reached, then draws the full bar and calls
 * endListener. setcurrentLenth(-1) resets the animation so the next draw starts again from zero.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
	private Context context;// 上下文
	private Paint strokePaint;// 画笔
	private Paint textPaint;// 文字画笔
	private RectF rect;// 画笔轨迹
	private int progressWidth = 0;// 进度条长度
	private int strokeHeight = 0;// 画笔的宽度
	/**
	 * -1 means the animation has not started.
	 */
	private int currentLength = -1;// 当前进度
	private int interval = 0;// 控件宽度
	private float scale = 0;// 显示比例
	private int value = 0;// 设定的进度数字
	private ActionListener endListener;// 结束事件

	public ProgressView(Context context) {
		super(context);
		this.context = context;
		initPaints(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints(context);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints(context);
	}

	private void initPaints(Context context) {
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(dpToPx(context, 20));
		strokeHeight = (int) strokePaint.getStrokeWidth();
		// The bar is half the stroke width tall with corners of a quarter of it, using the width
		// read here, so setStrokeWidthDp does not change them; at density 3, 20dp gives 60 pixels,
		// a 30-pixel bar and 15-pixel corners.
		rect = new RectF(0, 0, progressWidth, strokeHeight / 2);
		// 数字画笔
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(dpToPx(context, 8));
		textPaint.setColor(Color.WHITE);
	}

	public float dpToPx(Context context, float paramFloat) {
		return context.getResources().getDisplayMetrics().density * paramFloat + 0.5F;
	}

	/**
	 * 设置进度
	 * @param context
	 * @param value 当前数值
	 * @param length 限定长度
	 * @param interval 控件宽度
	 */
	public void setProgress(final Context context, int value, int length, int interval) {
		this.value = value;
		this.interval = interval;
		int temp = (int) dpToPx(context, 25);
		// Pixels per unit: with interval 500, 25dp as 75 pixels and length 100, scale is 4.25 and
		// value 40 gives progressWidth 170.
		scale = (interval - temp) / (float) length;
		progressWidth = (int) (value * scale);
	}

	/**
	 * 设置画笔宽度
	 * @param context
	 * @param width 当前宽度-dp值
	 */
	public void setStrokeWidthDp(Context context, float width) {
		strokePaint.setStrokeWidth(dpToPx(context, width));
	}

	public ActionListener getOnEndprogress() {
		return this.endListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The first frame after a reset only sets 0 and asks for another frame; a target width of
		// 0 skips this and finishes at once.
		if (currentLength < 0 && progressWidth != 0) {
			currentLength = 0;
			postInvalidateDelayed(0);
		} else {
			currentLength = currentLength + 10 > progressWidth ? progressWidth
					: currentLength + 10;
			if (currentLength >= progressWidth) {
				rect.right = progressWidth;
				// x, y轴方向上的圆角半径
				canvas.drawRoundRect(rect, strokeHeight / 4, strokeHeight / 4,
						strokePaint);
				canvas.drawText(String.valueOf(value), currentLength + 2,
						dpToPx(context, 8), textPaint);
				if (endListener != null) {
					endListener.onAction();
				}
			} else {
				rect.right = currentLength;
				canvas.drawRoundRect(rect, strokeHeight / 4, strokeHeight / 4,
						strokePaint);
				// Converts the drawn pixels back to units for the label, e.g. 85 / 4.25 = 20.
				final int x = (int) ((currentLength) / scale);
				canvas.drawText(String.valueOf(x), currentLength + 2,
						dpToPx(context, 8), textPaint);
				// Frame delay is 1000 / interval milliseconds, 2 ms for interval 500; interval
				// must be non-zero or this division throws.
				postInvalidateDelayed(1000 / interval);
			}
		}
	}

	public void setDrawColor(int color) {
		strokePaint.setColor(color);
	}

	/**
	 * 监听结束
	 * @param endListener
	 */
	public void setOnEndprogress(ActionListener endListener) {
		this.endListener = endListener;
	}

	/** 设置进度 */
	public void setcurrentLenth(int currentLength) {
		this.currentLength = currentLength;
	}

}
