/*
 * Shows a group's name in a text field, editable with a save action only when the role extra is
 * "1"; otherwise the field is disabled under a management title. initExtras fills groupName and
 * role, and initListeners and initData both read them, so it has to run before them.
 */
package com.cybedor.diver.groupchat;

import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseBroadcastActivity;
import com.cybedor.diver.view.TitleView;

public class EditGroupNameActivity extends BaseBroadcastActivity {

	private TitleView titleView;
	EditText nameInput;
	private String role;
	String groupName;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_user_nick_edit;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		nameInput = (EditText) findViewById(R.id.name_input);
	}

	@Override
	protected void initListeners() {
		// "1".equals(role) sends a missing role extra down the read-only path instead of throwing.
		if ("1".equals(role)) {
			titleView.setTitle(getString(R.string.grp_edit_name_title));
		} else {
			titleView.setTitle(getString(R.string.grp_management));
			nameInput.setEnabled(false);
		}
		nameInput.setText(groupName);
	}

	@Override
	protected void initData() {
		titleView.setDefaultBack();

		if ("1".equals(role)) {
			titleView.setRightText(getString(R.string.save), new SaveGroupNameListener(this));
		}
	}

	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		groupName = intent.getStringExtra(getString(R.string.broadcast_data_name));
		role = intent.getStringExtra(getString(R.string.intent_data_alias));
		super.initExtras();
	}
}
