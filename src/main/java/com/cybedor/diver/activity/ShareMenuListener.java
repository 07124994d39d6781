package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/** The title's share menu opens the share panel for the player, once the player is loaded. */
class ShareMenuListener implements View.OnClickListener {
	final DiverPlayerDetailsActivity activity;

	ShareMenuListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.playerInfo != null) {
			ShareInfo info = new ShareInfo();
			info.setId(activity.playerId);
			info.setTitle(activity.playerInfo.getName());
			info.setContent(activity.playerInfo.getIntro());
			info.setImageUrl(activity.playerInfo.getCoverUrl());
			new ShareDialog(activity, info).toggle();
		}
	}
}
