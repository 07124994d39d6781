package com.cybedor.diver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * A long press on the profile starts the search for long-press records nearby: the floating icon
 * wanders over the banner while the records load, and checkFloatingIcon decides after
 * refreshIntervalMs whether to show them or the hint.
 */
class RecordLongClickListener implements View.OnLongClickListener {

	final HomeFragment owner;

	RecordLongClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		if (owner.floatingImage == null) {
			owner.floatingImage = new ImageView(owner.getActivity());
			owner.floatingImage.setImageResource(R.drawable.img_long_press_stamp);
			owner.bannerContainer.addView(owner.floatingImage);
			owner.hintView = new TextView(owner.getActivity());
			owner.hintView.setText(R.string.history_guide_hint);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			owner.bannerContainer.addView(owner.hintView, params);
		}
		if (owner.popupItems == null) {
			owner.popupItems = new ArrayList<>();
		}
		owner.popupItems.clear();
		owner.stopped = false;
		owner.popupShown = false;
		owner.hintView.setVisibility(View.GONE);
		owner.floatingImage.setVisibility(View.VISIBLE);
		owner.lastPopupTime = System.currentTimeMillis();
		owner.moveFloatingIcon();
		TaskExecutor.execute(new RecordListCallback(owner));
		return true;
	}
}
