/*
 * Shows contact details on the same activity_contact_set_info layout as ContactAddInfoActivity,
 * with its own title and a back button.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class ContactDetailActivity extends BaseBroadcastActivity implements
		View.OnClickListener {

	private TitleView titleView;
	private TextView nameView;
	private View firstRow;
	private View secondRow;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_contact_set_info;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		nameView = (TextView) findViewById(R.id.contact_detail_name);
		firstRow = findViewById(R.id.contact_detail_first_row);
		secondRow = findViewById(R.id.contact_detail_second_row);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.contact_set_contact_information));
		titleView.showBackButton();
		// The name and both detail rows are made visible here, so this screen shows all three
		// whatever visibility the layout gives them.
		nameView.setVisibility(View.VISIBLE);
		firstRow.setVisibility(View.VISIBLE);
		secondRow.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// Only a default branch exists, so clicks have no effect.
		switch (v.getId()) {
		default:
			break;
		}
	}
}
