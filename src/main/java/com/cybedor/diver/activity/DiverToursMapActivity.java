package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

/**
 * Stand-in for the tours map, which needs a map SDK that this build does not have: the screen
 * shows its title and a plain area where the map would be, and goes back without a result, so the
 * tour list stays as it was.
 */
public class DiverToursMapActivity extends BaseBroadcastActivity {

	private TitleView titleView;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_tours_map;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.title_tours));
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
	}
}
