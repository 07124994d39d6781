/*
 * Shows the community member screen with a back button and a title-bar invite button handled by
 * JoinGroupClickListener.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class JoinGroupActivity extends BaseBroadcastActivity {
	private TitleView titleView;

	@Override
	protected int getLayoutResId() {
		return R.layout.act_joingroup;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.tl_action_bar);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.community_member));
	}

	@Override
	protected void initData() {
		titleView.initBackButton();
		titleView.setRightButton(getString(R.string.community_invite), new JoinGroupClickListener(this));
	}
}
