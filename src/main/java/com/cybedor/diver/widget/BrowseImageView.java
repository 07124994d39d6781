package com.cybedor.diver.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image page that fits its bitmap into the view size, then pans with one finger and zooms with two
 * (up to four times the fitted scale). The image never leaves a gap at an edge it can cover.
 */
public class BrowseImageView extends ImageView {
	static final float MAX_ZOOM = 4f;

	private Bitmap mBitmap;
	private int viewWidth;
	private int viewHeight;
	private float fitScale = 1f;
	/** offsetX/offsetY: where the image's top left lies; scale; offset: finger spacing at pinch start. */
	private final GraphHolder state = new GraphHolder(this);
	private float pinchStartScale;
	private float lastX;
	private float lastY;

	public BrowseImageView(Context context) {
		super(context);
	}

	public BrowseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The page's size in pixels, which the bitmap is fitted into. */
	public void setSize(Context context, int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}

	public void setup(Context context, int width, int height) {
		setSize(context, width, height);
	}

	/** Fits and centres bm; the drawn bitmap itself is set with setImageBitmap. */
	public void setBitmap(Bitmap bm) {
		mBitmap = bm;
		if (bm == null) {
			return;
		}
		if (viewWidth <= 0 || viewHeight <= 0) {
			viewWidth = getWidth() > 0 ? getWidth() : bm.getWidth();
			viewHeight = getHeight() > 0 ? getHeight() : bm.getHeight();
		}
		fitScale = Math.min((float) viewWidth / bm.getWidth(), (float) viewHeight / bm.getHeight());
		state.scale = fitScale;
		clamp();
		setScaleType(ScaleType.MATRIX);
		settle();
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void recycle() {
		setImageBitmap(null);
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		mBitmap = null;
	}

	public void startDrag(MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
	}

	/** Pans by the finger's move when zoomed in; returns whether it was zoomed in. */
	public boolean onDrag(MotionEvent event) {
		boolean zoomed = state.scale > fitScale * 1.001f;
		if (zoomed) {
			state.offsetX += event.getX() - lastX;
			state.offsetY += event.getY() - lastY;
			clamp();
		}
		lastX = event.getX();
		lastY = event.getY();
		return zoomed;
	}

	public void startPinch(MotionEvent event) {
		state.offset = spacing(event);
		pinchStartScale = state.scale;
	}

	/** Zooms by the change in finger spacing, keeping the view's centre in place. */
	public void onPinch(MotionEvent event) {
		if (event.getPointerCount() < 2 || state.offset <= 0 || mBitmap == null) {
			return;
		}
		float scale = pinchStartScale * spacing(event) / state.offset;
		scale = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale));
		float centerX = viewWidth / 2f;
		float centerY = viewHeight / 2f;
		state.offsetX = centerX - (centerX - state.offsetX) * scale / state.scale;
		state.offsetY = centerY - (centerY - state.offsetY) * scale / state.scale;
		state.scale = scale;
		clamp();
	}

	/** Double tap on a fitted image: twice the fitted size, about the view's centre. */
	public void zoomIn() {
		zoomTo(fitScale * 2);
	}

	/** Double tap on a zoomed image: back to fitted and centred. */
	public void zoomOut() {
		zoomTo(fitScale);
	}

	private void zoomTo(float scale) {
		if (mBitmap == null) {
			return;
		}
		float centerX = viewWidth / 2f;
		float centerY = viewHeight / 2f;
		state.offsetX = centerX - (centerX - state.offsetX) * scale / state.scale;
		state.offsetY = centerY - (centerY - state.offsetY) * scale / state.scale;
		state.scale = scale;
		clamp();
		settle();
	}

	/** End of a drag (mode 1) or pinch (mode 2): never smaller than fitted, edges covered. */
	public void finishGesture(int mode) {
		if (state.scale < fitScale) {
			state.scale = fitScale;
		}
		clamp();
	}

	/** Draws the image where the gestures left it. */
	public void settle() {
		Matrix matrix = new Matrix();
		matrix.postScale(state.scale, state.scale);
		matrix.postTranslate(state.offsetX, state.offsetY);
		setImageMatrix(matrix);
	}

	/** The image's right edge is in view, so a further pull left can go to the next page. */
	public boolean getNext() {
		return mBitmap == null || state.offsetX + mBitmap.getWidth() * state.scale <= viewWidth + 1;
	}

	/** The image's left edge is in view, so a further pull right can go back a page. */
	public boolean getBack() {
		return mBitmap == null || state.offsetX >= -1;
	}

	private void clamp() {
		if (mBitmap == null) {
			return;
		}
		state.offsetX = clampAxis(state.offsetX, mBitmap.getWidth() * state.scale, viewWidth);
		state.offsetY = clampAxis(state.offsetY, mBitmap.getHeight() * state.scale, viewHeight);
	}

	/** Centred when smaller than the view, else no gap on either side. */
	private static float clampAxis(float offset, float content, float view) {
		if (content <= view) {
			return (view - content) / 2f;
		}
		return Math.max(view - content, Math.min(0f, offset));
	}

	private static float spacing(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0f;
		}
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
