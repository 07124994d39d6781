/*
 * Shows one bitmap in an ImageView driven by a Matrix, with one-finger panning, two-finger pinch
 * zoom and, when asked, a description returned to the caller. onTouch switches between touch modes
 * and rebuilds `matrix` from `savedMatrix` plus the gesture's total change. checkScale then keeps
 * the zoom between minScale and 4x and re-centers through center(). initMatrix needs bitmap,
 * viewWidth and viewHeight set first, because computeMinScale divides the view size by the bitmap
 * size.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ProgressDialogUtil;
import com.cybedor.diver.view.TitleView;

@SuppressWarnings("deprecation")
public class ImagePreviewActivity extends BaseBroadcastActivity implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Modes held in touchMode: NONE after a second finger lifts, DRAG when the image is bigger
	 * than the view, ZOOM during a pinch, and TOUCH_DONE when nothing can pan and events go to the
	 * gesture detector.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static final int TOUCH_DONE = 3;
	private int touchMode = NONE;
	/**
	 * Finger position at ACTION_DOWN; each move measures its offset from here against savedMatrix
	 * instead of adding up per-event deltas.
	 */
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float oldDist = 1f;
	private GestureDetector gestureDetector;
	Bitmap bitmap;
	/**
	 * matrix is the working transform sent to imageView; savedMatrix is its snapshot when a
	 * gesture starts.
	 */
	Matrix matrix, savedMatrix;
	/**
	 * Scale that fits the whole bitmap in the view; used as the lower zoom bound.
	 */
	float minScale;
	boolean fitted = false;
	int viewHeight = 0, viewWidth = 0;
	private boolean showTitleEdit = false;
	/**
	 * Static, so it is shared across instances; set true when a pinch starts and false when a
	 * touch lands on an image that cannot pan.
	 */
	public static boolean zoomed = false;

	String imageUrl;
	String imageId;
	private boolean editable;

	private TitleView titleView;
	EditText descEdit;
	RelativeLayout container;
	ImageView imageView;
	private Button leftButton;
	private Button rightButton;

	Handler handler = new ImagePreviewHandler(this);

	/**
	 * Distance between the first two pointers, e.g. (0,0) and (30,40) give 50; needs at least two
	 * pointers down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Maps the bitmap bounds through matrix and shifts it so that, on each requested axis, a
	 * smaller image is centered and a larger one leaves no gap; e.g. view 1080 wide, image 600
	 * wide at left 100 gives deltaX = (1080-600)/2 - 100 = 140.
	 */
	private void center(boolean horizontal, boolean vertical) {
		Matrix m = new Matrix();
		m.set(matrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int screenHeight = viewHeight;
			// The cases are exclusive: a small image is centered, otherwise a top gap is closed,
			// and a bottom gap only when the top is flush.
			if (height < screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = imageView.getHeight() - rect.bottom;
			}
		}

		if (horizontal) {
			int screenWidth = viewWidth;
			if (width < screenWidth) {
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	final void downloadImage() {
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		// Runs the load on a new thread rather than through TaskExecutor; a null or empty URL
		// skips loading.
		new Thread(new ImagePreviewLoadTask(this)).start();
	}

	final void initMatrix() {
		matrix = new Matrix();
		savedMatrix = new Matrix();
		matrix.set(imageView.getImageMatrix());
		computeMinScale();
		centerImage();
		imageView.setImageMatrix(matrix);
		matrix.setScale(minScale, minScale);
		checkScale();
	}

	/**
	 * Takes the smaller axis ratio so the whole bitmap fits; view 1080x1920 and bitmap 2160x1440
	 * give 0.5 and 1.33, so 0.5. setScale also clears any translation.
	 */
	private void computeMinScale() {
		float scaleX = (float) viewWidth / (float) bitmap.getWidth();
		float scaleY = (float) viewHeight / (float) bitmap.getHeight();
		minScale = Math.min(scaleX, scaleY);
		matrix.setScale(minScale, minScale);
	}

	private void centerImage() {
		center(true, true);
	}

	private RectF getDisplayRect() {
		Matrix m = new Matrix();
		m.set(matrix);
		RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(bitmapRect);
		return bitmapRect;
	}

	/**
	 * Only during a pinch, clamps scale to [minScale, 4.0]; going below minScale also ends the
	 * pinch. Both checks use the value read before any reset, and centerImage restores the
	 * position that setScale discards.
	 */
	final void checkScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		if (touchMode == ZOOM) {
			if (values[Matrix.MSCALE_X] < minScale) {
				matrix.setScale(minScale, minScale);
				touchMode = TOUCH_DONE;
			}
			if (values[Matrix.MSCALE_X] > 4.0f) {
				matrix.setScale(4.0f, 4.0f);
			}
		}
		centerImage();
	}

	/**
	 * Builds the image and thumbnail paths by prefixing imageId; a null imageId becomes the text
	 * "null".
	 */
	final void submitResult() {
		Intent intent = new Intent();
		intent.putExtra(ImagePreviewActivity.this
				.getString(R.string.pamars_key_objectid),
				AppConfig.IMAGE_PATH + imageId);
		intent.putExtra(ImagePreviewActivity.this
				.getString(R.string.pamars_key_objecttype),
				AppConfig.THUMB_PATH + imageId);
		intent.putExtra(ImagePreviewActivity.this
				.getString(R.string.pamars_key_desc), descEdit.getText()
				.toString());
		ImagePreviewActivity.this.setResult(RESULT_OK, intent);
		titleView.setRightButtonEnabled(false);
		finish();
	}

	final void saveImage() {
		TaskExecutor.execute(new ImagePreviewUploadTask(this, this, getString(R.string.loading), true));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_image_preview;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		imageView = (ImageView) v;
		// ACTION_MASK strips the pointer index so second-finger events match the POINTER cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(imageView.getImageMatrix());
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			// Panning is allowed only when the shown image is bigger than the view on either axis.
			if ((int) getDisplayRect().width() > viewWidth
					|| (int) getDisplayRect().height() > viewHeight) {
				touchMode = DRAG;
			} else {
				touchMode = TOUCH_DONE;
				zoomed = false;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Pinches with fingers 10 px apart or less are ignored, so oldDist never becomes a
			// tiny divisor.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				touchMode = ZOOM;
				zoomed = true;
			}
			break;
		// Lifting either finger ends the gesture; the remaining finger does not drag until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				matrix.set(savedMatrix);
				// Applies the total offset to the snapshot, e.g. start (100,200) and now (160,180)
				// shifts it 60 right and 20 up.
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
				centerImage();
			} else if (touchMode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Current spacing over starting spacing, e.g. 300/150 = 2 doubles the
					// snapshot's scale around the pinch midpoint.
					float tScale = (newDist / oldDist);
					matrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
				}
			} else if (touchMode == TOUCH_DONE) {
				// In TOUCH_DONE, moves skip the matrix update and checkScale and go straight to
				// the detector.
				return gestureDetector.onTouchEvent(event);
			}
			break;
		}
		imageView.setImageMatrix(matrix);
		checkScale();
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// This true is what onTouch returns for ACTION_DOWN, so the view keeps getting the rest of
		// the gesture.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	protected void initViews() {
		container = (RelativeLayout) findViewById(R.id.rl_container);
		titleView = (TitleView) findViewById(R.id.tl_action_bar);
		descEdit = (EditText) findViewById(R.id.et_desc);
		leftButton = (Button) findViewById(R.id.bt_left);
		rightButton = (Button) findViewById(R.id.bt_right);
		imageView = (ImageView) findViewById(R.id.image_view);
	}

	@Override
	protected void initListeners() {
		gestureDetector = new GestureDetector(this);
		gestureDetector.setOnDoubleTapListener(new ImagePreviewDoubleTapListener(this));
		titleView.setTitle(R.string.health_record_imagepreview_title);
		if (editable) {
			descEdit.setVisibility(View.VISIBLE);
		} else {
			descEdit.setVisibility(View.GONE);
		}

		imageView.setImageBitmap(bitmap);
		imageView.setOnTouchListener(this);
		// MATRIX scale type is what lets setImageMatrix in initMatrix and onTouch take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		initData();
		ProgressDialogUtil.show(this, getString(R.string.picloading));
		addPreDrawListener();

		if (showTitleEdit) {
			setupTitleEdit();
		}
	}

	@SuppressWarnings("deprecation")
	private void addPreDrawListener() {
		ViewTreeObserver observer = container.getViewTreeObserver();
		// The measure listener runs before drawing, after layout has given the container its size.
		observer.addOnPreDrawListener(new ImagePreviewMeasureListener(this));
	}

	@Override
	protected void initData() {
		ImagePreviewButtonListener clickListener = new ImagePreviewButtonListener(this);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		titleView.initBackButton();
	}

	@Override
	protected void initExtras() {
		// Without extras, imageUrl stays null so downloadImage does nothing, and both flags stay
		// false.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageUrl = bundle.getString(getString(R.string.pamars_key_imageurl));
			imageId = bundle.getString(getString(R.string.pamars_key_imageid));
			editable = bundle.getBoolean(getString(R.string.pamars_key_editable), false);
			showTitleEdit = bundle.getBoolean(getString(R.string.pamars_key_show_title_edit));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (bitmap != null) {
			bitmap.isRecycled();
		}
		super.onPause();
	}

	/**
	 * Shows the description box on white, hides both bottom buttons and moves the action to the
	 * title bar's right button.
	 */
	private void setupTitleEdit() {
		titleView.setTitle(getString(R.string.health_record_diary_save));
		descEdit.setVisibility(View.VISIBLE);
		descEdit.setBackgroundColor(0xffffffff);
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		titleView.setRightButton(getString(R.string.health_record_diary_description), new ImagePreviewTapListener(this));
	}
}
