/*
 * Row with a visible front child and a second child hidden at inflate, whose front can be dragged
 * by a ViewDragHelper driven by SwipeDragCallback. closeSwipe slides the front child back to the
 * left edge, and computeScroll keeps posting animation frames until the helper has settled. A
 * press and release within 10 px on both axes counts as a tap and is reported to the
 * SlideListener.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {
	ViewDragHelper dragHelper;
	View leftView;
	View hiddenView;
	int hiddenWidth;
	int slideOffset;
	SlideListener slideListener;
	private float downX, downY;
	private final double maxSlideDistance = 400;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
	}
	
	public void closeSwipe(){
		if(dragHelper != null){
			dragHelper.smoothSlideViewTo(leftView, 0, 0);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
		}
	}

	@Override
	protected void onFinishInflate() {
		leftView = getChildAt(0);
		hiddenView = getChildAt(1);
		hiddenView.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Lets the parent intercept again on every event, before the helper decides whether this
		// row takes the gesture.
		getParent().requestDisallowInterceptTouchEvent(false);
		boolean shouleIntercept = dragHelper.shouldInterceptTouchEvent(ev);
		if (shouleIntercept) {
			return shouleIntercept;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		hiddenWidth = hiddenView.getMeasuredWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Tap test in raw pixels: a press at (100, 200) and a release at (105, 207) differ by
			// 5 and 7, both under 10, so onSlide fires; a 12 px move does not.
			if (Math.abs(downX - event.getRawX()) < 10 && Math.abs(downY - event.getRawY()) < 10) {
				if (slideListener != null) {
					slideListener.onSlide();
				}
			}
		}
		dragHelper.processTouchEvent(event);
		return true;
	}

	public void setOnSlide(SlideListener listener) {
		this.slideListener = listener;
	}
}
