package com.cybedor.diver.widget.pullview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a pull-to-refresh view, also shown alone while a list loads: a spinner and
 * one of three labels (pull, release, loading). mode 1 is the header at the top, 2 the footer.
 */
public class LoadingFooterView extends LinearLayout {
	protected final int mode;
	private final String pullLabel;
	private final String releaseLabel;
	private final String refreshingLabel;
	protected ProgressBar progressBar;
	protected TextView labelText;

	public LoadingFooterView(Context context, int mode, String pullLabel, String releaseLabel,
			String refreshingLabel) {
		super(context);
		this.mode = mode;
		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		this.refreshingLabel = refreshingLabel;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context);
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		addView(progressBar, new LayoutParams(size, size));
		labelText = new TextView(context);
		labelText.setPadding(padding, 0, 0, 0);
		addView(labelText);
		pullToRefresh();
	}

	/** Pulled, not yet far enough. */
	public void pullToRefresh() {
		progressBar.setVisibility(View.GONE);
		labelText.setText(pullLabel);
	}

	/** Pulled far enough: releasing refreshes. */
	public void releaseToRefresh() {
		progressBar.setVisibility(View.GONE);
		labelText.setText(releaseLabel);
	}

	/** Loading: spinner and the loading label. */
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
		labelText.setText(refreshingLabel);
	}

	public void startLoading() {
		showLoading();
	}

	public void show() {
		showLoading();
	}
}
