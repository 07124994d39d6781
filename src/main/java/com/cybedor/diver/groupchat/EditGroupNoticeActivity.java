/*
 * Shows a group notice, editable with a save action when the boolean tag extra is true and
 * read-only otherwise. initExtras reads the notice, the title and the editable flag, and
 * initListeners and initData both depend on them.
 */
package com.cybedor.diver.groupchat;

import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseBroadcastActivity;
import com.cybedor.diver.view.TitleView;

public class EditGroupNoticeActivity extends BaseBroadcastActivity {

	private TitleView titleView;
	EditText noticeInput;
	private String groupTitle;
	String notice;
	private boolean editable;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_group_notice_edit;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		noticeInput = (EditText) findViewById(R.id.name_input);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.group_notice));
		if (editable) {
			noticeInput.setText(notice);
		} else {
			// The read-only form prefixes the title and two line breaks, so "Team" and "Meet at
			// six" show as Team, a blank line, then Meet at six; a missing extra appears as the
			// text null.
			noticeInput.setText(groupTitle + "\n\n" + notice);
			noticeInput.setEnabled(false);
		}
	}

	@Override
	protected void initData() {
		titleView.setDefaultBack();

		if (editable) {
			titleView.setRightText(getString(R.string.save), new NoticeSaveClickListener(this));
		}
	}

	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		notice = intent.getStringExtra(getString(R.string.broadcast_data_notice));
		groupTitle = intent.getStringExtra(getString(R.string.broadcast_data_description));
		// Defaults to false, so a caller that sets no tag gets the read-only form.
		editable = intent.getBooleanExtra(getString(R.string.broadcast_data_tag), false);
		super.initExtras();
	}
}
