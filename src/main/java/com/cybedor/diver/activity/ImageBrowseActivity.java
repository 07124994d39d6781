/*
 * Full-screen image pager with dot indicators, used as the base class of the circle, preview and
 * record viewers. initExtras reads the editable and preview flags, initListeners sets the
 * visibility of the content view, save button and dots by mode, and it then registers a pre-draw
 * listener through addPreDrawListener, which subclasses override. setupPager builds the pages and
 * dots from the shared TApplication.pendingKeys list and opens at TApplication.activeCount, and
 * onDestroy clears pendingKeys. The OnGestureListener callbacks all return false or do nothing,
 * while double taps go to ImageBrowseGestureListener.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageBrowseAdapter;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.BrowseImageView;
import com.cybedor.diver.widget.ImageBrowseViewpager;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ImageBrowseActivity
 * @Description: 查看大图
 */
public class ImageBrowseActivity extends BaseBroadcastActivity implements GestureDetector.OnGestureListener {
	
	protected View	contentView;
	protected TitleView	titleView;
	protected ImageBrowseViewpager	imagePager;
	protected ImageView	saveButton;
	protected LinearLayout	indicatorLayout;
	protected ArrayList<String>	imagePaths;
	protected ImageBrowseAdapter	pagerAdapter;
	protected int screenWidth;
	protected int screenHeight;
	protected final int modeNone = 0;
	protected final int modeSingle = 1;
	protected final int modeMulti = 2;
	protected float scaleFactor;
	protected Point touchPoint;
	protected float subtract(float x, float y){
		return x - y;
	}
	protected boolean drawn;
	protected boolean saved;
	protected boolean dragging;
	protected boolean moved;
	protected boolean editable;
	protected boolean modified;
	protected BrowseImageView popupWindow;
	protected GestureDetector gestureDetector;
	/** The touch listener's gesture: modeNone, modeSingle (drag) or modeMulti (pinch). */
	protected int touchMode;
	protected float startX;
	protected boolean doubleTapped;
	protected boolean zoomed;
	protected int pageIndex;
	protected boolean previewMode;
	protected Handler handler;
	
	/**
	 * Every flag starts false, the page index starts at 0, and the handler is created here, before
	 * any lifecycle method runs.
	 */
	public ImageBrowseActivity() {
		this.pageIndex = 0;
		this.scaleFactor = 0.0F;
		this.touchPoint = new Point();
		this.drawn = false;
		this.saved = false;
		this.dragging = false;
		this.moved = false;
		this.editable = false;
		this.modified = false;
		this.previewMode = false;
		this.handler = new ImageBrowseHandler(this);
	}
	
	/**
	 * Runs ImageCopyTask on a new plain Thread rather than through TaskExecutor.
	 */
	protected void downloadImage(String url, String prefix, int width) {
		new Thread(new ImageCopyTask(this, url, prefix, width)).start();
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_image_browse;
	}
	
	@Override
	protected void initViews() {
		this.contentView = findViewById(R.id.ll_content);
		this.titleView = ((TitleView) findViewById(R.id.tv_title));
		this.imagePager = ((ImageBrowseViewpager) findViewById(R.id.vp_show));
		this.saveButton = ((ImageView) findViewById(R.id.iv_save));
		this.indicatorLayout = ((LinearLayout) findViewById(R.id.ll_points));
	}
	
	@Override
	protected void initListeners() {
		// GestureDetector(this) uses this activity as its OnGestureListener. Because the callbacks
		// below return false or do nothing, the added behaviour comes from the double-tap
		// listener.
		this.gestureDetector = new GestureDetector(this);
		this.gestureDetector.setOnDoubleTapListener(new ImageBrowseGestureListener(this));
		this.indicatorLayout.removeAllViews();
		// Preview mode shows the content view and hides the save button and dots, and normal mode
		// does the reverse.
		if (this.previewMode) {
			this.contentView.setVisibility(View.VISIBLE);
			this.saveButton.setVisibility(View.GONE);
			this.indicatorLayout.setVisibility(View.GONE);
		} else {
			this.contentView.setVisibility(View.GONE);
			this.saveButton.setVisibility(View.VISIBLE);
			this.indicatorLayout.setVisibility(View.VISIBLE);
		}
		// Subclasses override addPreDrawListener to attach their own pre-draw listener.
		this.addPreDrawListener();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		// Shows the content view and hides the save button and dots in every mode.
		this.contentView.setVisibility(View.VISIBLE);
		this.saveButton.setVisibility(View.GONE);
		this.indicatorLayout.setVisibility(View.GONE);
		this.imagePager.setOnTouchListener(new ImageBrowseTouchListener(this));
		this.imagePager.setOnPageChangeListener(new ImagePageChangeListener(this));
		this.titleView.setBackBtn(new ImageBrowseBackListener(this));
		// Only preview mode gets a done text button at the right of the title.
		if (this.previewMode) {
			this.titleView.setRightText(getString(R.string.file_done), new ImageBrowseConfirmListener(this));
		}
		this.saveButton.setOnClickListener(new ImageMenuClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		// Both flags keep their default of false when the intent has no extras or lacks the keys.
		if (getIntent().getExtras() != null) {
			this.editable = getIntent().getBooleanExtra(getString(R.string.key_editable), false);
			this.previewMode = getIntent().getBooleanExtra(getString(R.string.key_previewable), false);
		}
	}
	
	/**
	 * Stores the current user's cover photo URL in the CoverPhotoUrl preferences under CoverPhoto.
	 * A null or empty cover leaves the stored value as it was, though commit still runs, and
	 * TApplication.currentUser must be non-null.
	 */
	protected void saveCoverPhoto(){
		SharedPreferences sp = getSharedPreferences("CoverPhotoUrl", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		if (!TextUtils.isEmpty(TApplication.currentUser.getCoverPhoto())) {
			edit.putString("CoverPhoto",TApplication.currentUser.getCoverPhoto());
		}
		edit.commit();
	}
	
	protected void addPreDrawListener() {
		this.imagePager.getViewTreeObserver().addOnPreDrawListener(new ImagePreDrawListener(this));
	}
	
	/**
	 * Rebuilds the page list and the dot row from TApplication.pendingKeys, adding one 20x20-pixel
	 * dot per image with a 4 dp left margin, each dot starting disabled.
	 */
	protected void setupPager() {
		indicatorLayout.removeAllViews();
		imagePaths = new ArrayList<String>();
		for (int i = 0; i < TApplication.pendingKeys.size(); i++) {
			imagePaths.add(i, TApplication.pendingKeys.get(i));
			View view = new View(this);
			view.setBackgroundResource(R.drawable.selector_points);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
			layoutParams.leftMargin = ScreenUtils.dpToPx(TApplication.appContext, 4.0F);
			view.setLayoutParams(layoutParams);
			view.setEnabled(false);
			indicatorLayout.addView(view);
		}
		// Pages are sized from the window's visible frame, which leaves out the status bar, rather
		// than from the full display.
		final Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		screenWidth = rect.width();
		screenHeight = rect.height();
		pagerAdapter = new ImageBrowseAdapter(this, imagePaths, imagePager, screenWidth, screenHeight);
		imagePager.setAdapter(pagerAdapter);
		String fraction = getString(R.string.icon_fraction);
		imagePager.setCurrentItem(TApplication.activeCount);
		if (previewMode) {
			// The title is formatted from icon_fraction with the one-based page number and the
			// image count. For example, activeCount 2 with five images passes 3 and 5.
			titleView.setTitle(String.format(fraction, TApplication.activeCount + 1, imagePaths.size()));
		}else if (imagePaths != null) {
			// Dots are hidden for exactly one image or for more than nine. Otherwise the dot at
			// activeCount is enabled, so 4 images with activeCount 1 light the second dot, while
			// an empty list keeps the row visible with no dot enabled.
			if (imagePaths.size() == 1 || imagePaths.size() > 9) {
				indicatorLayout.setVisibility(View.GONE);
			} else {
				// The bound check keeps getChildAt from being called with an index past the last
				// dot.
				if (TApplication.activeCount < indicatorLayout.getChildCount()) {
					indicatorLayout.getChildAt(TApplication.activeCount).setEnabled(true);
				}
			}
		}else{
			indicatorLayout.setVisibility(View.GONE);
		}
	}
	
	protected void loadImages() {
		TaskExecutor.execute(new BrowseFetchTask(this));
	}
	
	@Override
	protected void onDestroy() {
		// Clears the shared pendingKeys list when this viewer is destroyed.
		TApplication.pendingKeys.clear();
		super.onDestroy();
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with modified set reports RESULT_OK to the caller, then the normal back handling
		// finishes the activity. event.KEYCODE_BACK is the static KeyEvent constant read through
		// the instance.
		if (event.KEYCODE_BACK == keyCode && modified) {
			setResult(Activity.RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);

	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
