/*
 * Variant of the image viewer for circle album photos that pages over TApplication.listItems, made
 * of AlbumDetailsBean, instead of pendingKeys. It adds a bottom bar with comment, share and like
 * controls, and it replaces the parent's init steps, pre-draw listener and setupPager with its
 * own. The like icon and text follow whether the current user is in the item's praise list. They
 * are refreshed in onResume and when request 27 returns OK with a position.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImagePagerAdapter;
import com.cybedor.diver.bean.AlbumDetailsBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ImageBrowseViewpager;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ImageBrowseCircleActivity
 * @Description: 圈子相册图片显示
 */
public class ImageBrowseCircleActivity extends ImageBrowseActivity {
	
	View						bottomBar;
	private View	commentButton;
	private View	shareButton;
	TextView	likeText;
	private ImageView	likeIcon;
	ArrayList<AlbumDetailsBean>	circleItems;
	private ImagePagerAdapter circleAdapter;
	
	/**
	 * Starts CircleLikeTask on TaskExecutor with the add flag, comment id, mode and position.
	 */
	final void refreshComments(int position, String cid, String mode, boolean isAdd) {
		TaskExecutor.execute(new CircleLikeTask(this, isAdd, cid, mode, position));
	}
	
	/**
	 * Walks the praise list of the item at position and stops at the first entry whose praiser id
	 * equals the current user's id; an empty list gives false. The position must be a valid index
	 * into circleItems, and each praiser id must be non-null, since equals is called on it.
	 */
	private boolean isLiked(int position) {
		boolean liked = false;
		for (int i = 0; i < circleItems.get(position).getDetail().getPraiseList().size(); i++) {
			if (circleItems.get(position).getDetail().getPraiseList().get(i).getPraiserId().equals(TApplication.currentUser.getUserId())) {
				liked = true;
				break;
			}
		}
		return liked;
	}

	/**
	 * icon_glamour2 with like_has marks a photo the user has liked, and icon_glamour1 with
	 * like_them marks one not yet liked.
	 */
	final void updateLikeState(int position) {
		if (isLiked(position)) {
			likeIcon.setImageResource(R.drawable.icon_glamour2);
			likeText.setText(R.string.like_has);
		} else {
			likeIcon.setImageResource(R.drawable.icon_glamour1);
			likeText.setText(R.string.like_them);
		}
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_image_circle_browse;
	}
	
	@Override
	protected void initViews() {
		this.titleView = ((TitleView) findViewById(R.id.tv_title));
		this.bottomBar = findViewById(R.id.ll_bottom);
		this.commentButton = findViewById(R.id.ll_reply);
		this.shareButton = findViewById(R.id.ll_share);
		this.likeText = ((TextView) findViewById(R.id.tv_praise));
		this.likeIcon = ((ImageView) findViewById(R.id.iv_praise));
		this.imagePager = ((ImageBrowseViewpager) findViewById(R.id.vp_circle));
	}
	
	@Override
	protected void initListeners() {
		this.titleView.setTitle(getString(R.string.title_photo_show));
		this.gestureDetector = new GestureDetector(this);
		this.gestureDetector.setOnDoubleTapListener(new CircleBrowseGestureListener(this));
		// circleItems refers to the shared TApplication.listItems list itself, so changes made
		// through either name are seen by both.
		this.circleItems = TApplication.listItems;
		this.addPreDrawListener();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		this.titleView.showBackBtn();
		this.imagePager.setOnTouchListener(new ImageBrowseTouchListener(this));
		CircleBrowseClickListener clickListener = new CircleBrowseClickListener(this);
		this.commentButton.setOnClickListener(clickListener);
		this.shareButton.setOnClickListener(clickListener);
		this.imagePager.setOnPageChangeListener(new CirclePageChangeListener(this));
		this.titleView.setRightIcon(R.drawable.icon_detail_header_menu, new CircleBrowseMoreClickListener(this));
	}
	
	@Override
	protected void addPreDrawListener() {
		this.imagePager.getViewTreeObserver().addOnPreDrawListener(new CircleBrowseLayoutListener(this));
	}
	
	@Override
	protected void setupPager() {
		// Page size comes from the window's visible display frame, as in the parent.
		final Rect view = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(view);
		screenWidth = view.width();
		screenHeight = view.height();
		this.circleAdapter = new ImagePagerAdapter(this, this.circleItems, this.imagePager, screenWidth, screenHeight);
		this.imagePager.setAdapter(this.circleAdapter);
		this.imagePager.setCurrentItem(TApplication.activeCount);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The like state is updated only for an OK result of request 27 that carries data, using
		// the position stored under key_position.
		if (resultCode == Activity.RESULT_OK && requestCode == 27 && data != null) {
			int position = data.getIntExtra(getString(R.string.key_position), -1);
			updateLikeState(position);
		}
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
	public void onLongPress(MotionEvent e) {
	}
	@Override
	protected void onResume() {
		// Refreshes the like state for the currently displayed item. A position past the end of
		// the list is skipped, because isLiked would index past its end.
		int position = imagePager.getCurrentItem();
		if (position < circleItems.size()) {
			updateLikeState(position);
		}
		super.onResume();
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
