/*
 * Clips drawing to a rounded rectangle over the view's full bounds before ImageView draws. The
 * path and rectangle fields are reset and reused on each draw.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rounded rectangle; the corner radius is in pixels (0: square corners).
 */
public class RoundImageView extends ImageView {
	private float cornersRadius;
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCornersRadius(float radius) {
		cornersRadius = radius;
		// Redraws so that the new radius shows.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A radius of 0 or less skips clipping and leaves square corners.
		if (cornersRadius > 0) {
			clipPath.reset();
			// Taken from the current size on each draw, so the clip follows a resize.
			bounds.set(0, 0, getWidth(), getHeight());
			clipPath.addRoundRect(bounds, cornersRadius, cornersRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
}
