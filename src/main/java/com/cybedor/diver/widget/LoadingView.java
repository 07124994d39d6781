/*
 * An ImageView that starts its drawable's frame animation on construction, so the drawable present
 * then must be an AnimationDrawable, for example an XML source.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {

	public LoadingView(Context context) {
		super(context);
		startSpinning();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startSpinning();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startSpinning();
	}

	private void startSpinning() {

        ((AnimationDrawable) getDrawable()).start();
	}

}
