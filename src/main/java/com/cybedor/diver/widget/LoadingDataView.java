/*
 * ImageView that starts its frame animation as soon as it is built, whichever constructor creates
 * it.
 */
package com.cybedor.diver.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingDataView extends ImageView {

	public LoadingDataView(Context context) {
		super(context);
		startFrameAnimation();
	}

	public LoadingDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startFrameAnimation();
	}

	public LoadingDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startFrameAnimation();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LoadingDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		startFrameAnimation();
	}

	private void startFrameAnimation() {
		// The image drawable must be an AnimationDrawable. A missing drawable or one of another
		// type throws here, and the view is not constructed.
		AnimationDrawable drawable = (AnimationDrawable) getDrawable();
		drawable.start();
	}
}
