package com.cybedor.diver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Floating action button in the bottom right corner of a container, with item buttons that fan out
 * above it when it is tapped and fold back on a second tap (or getCloseAnimator().start()).
 */
public class FloatingMenu {
	/** True from the start of opening until closing has finished. */
	public boolean isExpanded = false;

	private Context context;
	private RelativeLayout container;
	private ImageView mainButton;
	private Drawable mainDrawable;
	private final ArrayList<ImageView> items = new ArrayList<ImageView>();
	private int buttonSize;
	private int spacing;

	public void attachTo(Context context, RelativeLayout container) {
		this.context = context;
		this.container = container;
		float density = context.getResources().getDisplayMetrics().density;
		buttonSize = (int) (48 * density);
		spacing = (int) (16 * density);
	}

	/** An item button, hidden until the menu opens; a tap also closes the menu. */
	public void addItem(Drawable drawable, final View.OnClickListener listener) {
		ImageView item = new ImageView(context);
		item.setImageDrawable(drawable);
		item.setVisibility(View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCloseAnimator().start();
				listener.onClick(v);
			}
		});
		container.addView(item, cornerParams());
		items.add(item);
	}

	public void setMainDrawable(Drawable drawable) {
		mainDrawable = drawable;
		if (mainButton != null) {
			mainButton.setImageDrawable(drawable);
		}
	}

	/**
	 * The main button, margin pixels in from the corner; a tap opens or closes the menu, then calls
	 * listener. resId is its image when no drawable was set.
	 */
	public void setupMainButton(int margin, final View.OnClickListener listener, int resId) {
		mainButton = new ImageView(context);
		if (mainDrawable != null) {
			mainButton.setImageDrawable(mainDrawable);
		} else {
			mainButton.setImageResource(resId);
		}
		RelativeLayout.LayoutParams params = cornerParams();
		params.setMargins(0, 0, spacing + margin, spacing + margin);
		mainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isExpanded) {
					getCloseAnimator().start();
				} else {
					getOpenAnimator().start();
				}
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		container.addView(mainButton, params);
	}

	private RelativeLayout.LayoutParams cornerParams() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, 0, spacing, spacing);
		return params;
	}

	/** Items move up, one button height and a gap apart, and fade in. */
	public Animator getOpenAnimator() {
		AnimatorSet set = new AnimatorSet();
		ArrayList<Animator> parts = new ArrayList<Animator>();
		for (int i = 0; i < items.size(); i++) {
			ImageView item = items.get(i);
			item.setVisibility(View.VISIBLE);
			parts.add(ObjectAnimator.ofFloat(item, "translationY", 0f, -(i + 1) * (buttonSize + spacing)));
			parts.add(ObjectAnimator.ofFloat(item, "alpha", 0f, 1f));
		}
		set.playTogether(parts);
		isExpanded = true;
		return set;
	}

	/** Items move back behind the main button and hide. */
	public Animator getCloseAnimator() {
		AnimatorSet set = new AnimatorSet();
		ArrayList<Animator> parts = new ArrayList<Animator>();
		for (ImageView item : items) {
			parts.add(ObjectAnimator.ofFloat(item, "translationY", item.getTranslationY(), 0f));
			parts.add(ObjectAnimator.ofFloat(item, "alpha", item.getAlpha(), 0f));
		}
		set.playTogether(parts);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (ImageView item : items) {
					item.setVisibility(View.GONE);
				}
				isExpanded = false;
			}
		});
		return set;
	}
}
