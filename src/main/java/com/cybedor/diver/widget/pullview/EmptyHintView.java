package com.cybedor.diver.widget.pullview;

import android.content.Context;
import android.view.View;

/**
 * The hint a list shows while it has nothing: the label alone, without the spinner.
 */
public class EmptyHintView extends LoadingFooterView {

	public EmptyHintView(Context context, int mode, String pullLabel, String releaseLabel,
			String refreshingLabel) {
		super(context, mode, pullLabel, releaseLabel, refreshingLabel);
	}

	public void init() {
		showLoading();
		progressBar.setVisibility(View.GONE);
	}

	public void hideRefreshButton() {
		progressBar.setVisibility(View.GONE);
	}
}
