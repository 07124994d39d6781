package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cybedor.diver.bean.ClipPictureBean;

/**
 * Full-screen mask over the picture being clipped, with a clear rectangle in the middle: four
 * fifths of the width, in the output's width to height ratio (square until that is known).
 */
public class ClipView extends View {
	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private ClipPictureBean outputSize;

	public ClipView(Context context) {
		this(context, null);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(0xAA000000);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
	}

	/** The clip rectangle takes the ratio of outputX to outputY. */
	public void setClipPictureBean(ClipPictureBean outputSize) {
		this.outputSize = outputSize;
		invalidate();
	}

	public int getScreenWidth() {
		return getWidth();
	}

	public int getScreenHeight() {
		return getHeight();
	}

	public int getClipWidth() {
		int width = getWidth() * 4 / 5;
		int height = ratioHeight(width);
		// A tall output ratio is fitted into four fifths of the height instead.
		if (height > getHeight() * 4 / 5 && height > 0) {
			width = width * (getHeight() * 4 / 5) / height;
		}
		return width;
	}

	public int getClipHeight() {
		return ratioHeight(getClipWidth());
	}

	private int ratioHeight(int width) {
		if (outputSize == null || outputSize.getOutputX() <= 0) {
			return width;
		}
		return (int) ((long) width * outputSize.getOutputY() / outputSize.getOutputX());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int left = (width - getClipWidth()) / 2;
		int top = (height - getClipHeight()) / 2;
		int right = left + getClipWidth();
		int bottom = top + getClipHeight();
		canvas.drawRect(0, 0, width, top, maskPaint);
		canvas.drawRect(0, bottom, width, height, maskPaint);
		canvas.drawRect(0, top, left, bottom, maskPaint);
		canvas.drawRect(right, top, width, bottom, maskPaint);
		canvas.drawRect(left, top, right, bottom, borderPaint);
	}
}
