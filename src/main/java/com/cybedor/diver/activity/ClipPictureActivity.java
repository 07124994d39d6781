/*
 * Lets the user drag, pinch-zoom and rotate a picture behind a fixed clip frame, then saves the
 * framed part. The picture loads on a background thread while a loading dialog shows, and a
 * pre-draw listener is registered on the clip view in initListeners. Touch events rebuild
 * imageMatrix from savedMatrix, so each gesture is measured from where it began. On save the whole
 * window is captured, the clip rectangle cut out and scaled to the size passed in the intent, and
 * written as JPEG to the temp image path; mode "1" also compresses it under the given file name
 * and returns both paths.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ClipPictureBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.BitmapDrawableUtil;
import com.cybedor.diver.view.ClipView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipPictureActivity extends BaseBroadcastActivity implements View.OnClickListener, View.OnTouchListener {
	
	ImageView imageView;
	private Button cancelButton;
	private Button rotateButton;
	private Button saveButton;
	ClipView clipView;
	
	/**
	 * Output width and height given by the opener; cropBitmap scales the cut-out to them.
	 */
	ClipPictureBean outputSize;
	
	Bitmap bitmap;
	boolean fitted = false;
	private int statusBarHeight = 0;
	
	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix rotateMatrix = new Matrix();

	/**
	 * 0 idle, 1 dragging with one finger, 2 pinch zoom.
	 */
	int touchMode = 0;
	
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the zoom began; the zoom factor is the current spacing divided by this.
	 */
	float oldDist = 1f;
	private float minScale = 1.0f;
	/**
	 * View size in pixels read by fitToScreen and center; zero until assigned.
	 */
	int viewHeight = 0;
	int viewWidth = 0;
	
	// 处理模式
	String mode = "";
	String fileName = "";
	
	/**
	 * Count of rotate presses, starting at 1.
	 */
	private int rotation = 1;
	
	protected Handler handler = new ClipPictureHandler(this);
	
	/**
	 * Distance between the first two pointers: (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * Midpoint of the first two pointers: (100,200) and (300,400) give (200,300).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2.0f, y / 2.0f);
	}
	
	/**
	 * The bitmap's bounds are mapped through a copy of imageMatrix; on an axis where the picture
	 * is smaller than the view it is centred, otherwise a gap at one edge is closed. Example: view
	 * width 1080, mapped width 540, left 100 gives deltaX = 270 - 100 = 170.
	 */
	void center(boolean horizontal, boolean vertical) {
		Matrix m = new Matrix();
		m.set(imageMatrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int screenHeight = viewHeight;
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
		imageMatrix.postTranslate(deltaX, deltaY);
		imageView.setImageMatrix(imageMatrix);
	}
	
	private void measureClipViewOnPreDraw() {
		// A pre-draw listener runs after layout, when the clip view's size is known.
		ViewTreeObserver vto = clipView.getViewTreeObserver();
		vto.addOnPreDrawListener(new ClipPicturePreDrawListener(this));
	}
	
	final void fitToScreen() {
		// 按比例缩放，使整张图片显示在视图内
		float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
		imageMatrix.setScale(scale, scale);
		minScale = scale;
	}

	private Bitmap cropBitmap() {
		// The crop's top edge is shifted down by the status bar, so its height is read first.
		// Example: 1080 x 1920 screen, 600 x 600 clip and a 72 px bar give x = 240, y = 660 + 72 =
		// 732.
		updateStatusBarHeight();
		Bitmap screenShot = captureScreen();
		Bitmap finalBitmap = Bitmap.createBitmap(screenShot, (clipView.getScreenWidth() - clipView.getClipWidth()) / 2, (clipView.getScreenHeight() - clipView.getClipHeight()) / 2 + statusBarHeight, clipView.getClipWidth(), clipView.getClipHeight());
		// The cut-out is stretched to outputX by outputY, which changes its proportions when they
		// differ from the clip's.
		finalBitmap = Bitmap.createScaledBitmap(finalBitmap, outputSize.getOutputX(), outputSize.getOutputY(), true);
		return finalBitmap;
	}
	
	/**
	 * Writes at JPEG quality 100; an IOException is printed and swallowed, so the caller carries
	 * on.
	 */
	public void saveBitmap(String path, Bitmap bitmap) {
		File file = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			file = new File(path);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void updateStatusBarHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is taken as the status bar height.
		statusBarHeight = frame.top;
	}
	
	private Bitmap captureScreen() {
		View view = getWindow().getDecorView();
		// The decor view's drawing cache serves as the screenshot of the whole window.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_clip_picture;
	}
	
	@Override
	protected void initViews() {
		imageView = (ImageView)findViewById(R.id.image_view);
		saveButton = (Button)findViewById(R.id.btn_save);
		rotateButton = (Button)findViewById(R.id.btn_rotate);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		clipView = (ClipView)findViewById(R.id.clip_view);
	}

	@Override
	protected void initListeners() {
		rotateMatrix.preRotate(90);
		measureClipViewOnPreDraw();
	}

	@Override
	protected void initData() {
		imageView.setOnTouchListener(this);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
	}
	
	@Override
	protected void initExtras() {
		if(getIntent().getExtras()!=null){
			// read under the names its openers (the profile, the certification and shop forms) put them
			outputSize = (ClipPictureBean)getIntent().getSerializableExtra(getString(R.string.key_aspect));
			mode = getIntent().getExtras().getString(getString(R.string.key_choice));
			fileName = getIntent().getExtras().getString(getString(R.string.key_target));
			// TextUtils.isEmpty also covers null, so neither value is null afterwards.
			if(TextUtils.isEmpty(mode))mode = "";
			if(TextUtils.isEmpty(fileName))fileName = "";
		}
		super.initExtras();
	}
	
	protected void loadPicture() {
		// The dialog is shown before the loader thread starts.
		LoadingDialogHelper.showDialog(this, getString(R.string.str_loading_image), true);
		Thread thread = new Thread(new ClipPictureLoadRunnable(this));
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Mode "1" compresses the crop under fileName and returns image and thumbnail paths;
			// any other mode returns RESULT_OK with no data.
			if(mode!=null&&mode.equals("1")){
				Bitmap bitmap = cropBitmap();
				saveBitmap(AppConfig.tempImagePath, bitmap);
				// Recycled once written, since only the file is used afterwards.
				bitmap.recycle();
				new BitmapDrawableUtil().compress(AppConfig.tempImagePath,fileName,100);
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.key_image_path),AppConfig.imageDir+fileName);
				intent.putExtra(getString(R.string.key_thum_path),AppConfig.thumbnailDir+fileName);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else{
				Bitmap bitmap = cropBitmap();
				saveBitmap(AppConfig.tempImagePath, bitmap);
				bitmap.recycle();
				setResult(Activity.RESULT_OK);
				finish();
			}
			
			break;
		case R.id.btn_rotate:
			if(bitmap!=null){
				// Each press replaces bitmap with a copy turned 90 degrees by rotateMatrix and
				// counts the press.
				if(rotation%2==0){
					bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),rotateMatrix,true);
				}else{
					bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),rotateMatrix,true);
				}
				rotation++;
				imageView.setImageBitmap(bitmap);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		if (bitmap != null) {
			ImageView imageView = (ImageView) v;
			// ACTION_MASK strips the pointer index, so second-finger events match
			// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The view's current matrix is the starting point of the gesture.
				imageMatrix.set(imageView.getImageMatrix());
				savedMatrix.set(imageMatrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture; moves do nothing until the next
				// first-finger down.
				touchMode = 0;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// Zoom starts only when the fingers are more than 10 px apart, which keeps the
				// divisor below from being tiny.
				if (oldDist > 10f) {
					savedMatrix.set(imageMatrix);
					midPoint(midPoint, event);
					touchMode = 2;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					// Each move restarts from savedMatrix and applies the whole offset since the
					// touch began, so offsets do not add up.
					imageMatrix.set(savedMatrix);
					float moveX = event.getX() - startPoint.x;
					float moveY = event.getY() - startPoint.y;
					imageMatrix.postTranslate(moveX, moveY);
				} else if (touchMode == 2) {
					float newDist = spacing(event);
					if (newDist > 10f) {
						imageMatrix.set(savedMatrix);
						// Example: fingers 100 px apart at the start and 150 px now give a scale
						// of 1.5 about the midpoint.
						float scale = (newDist / oldDist);
						imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
				}
				break;
			}
			imageView.setImageMatrix(imageMatrix);
		}
		// The event is always consumed so the view keeps receiving the gesture, even with no
		// bitmap.
		return true;
	}
}
