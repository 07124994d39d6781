/*
 * Lets the user set the note name shown for another user. initExtras reads the note id, current
 * note name, nickname and user number from the intent, and initListeners prefills the input from
 * them. The title bar's back and save buttons hand off to separate listener classes. updateName
 * runs an UpdateNoteNameTask through TaskExecutor.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

public class UpdateNoteNameActivity extends BaseBroadcastActivity {

	EditText nameInput;
	String originalName;
	String noteId;
	private String defaultName;
	String friendUserNo;
	private TitleView titleView;
	Handler handler = new UpdateNoteNameHandler(this);

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_update_note_name;
	}

	public void updateName(String name) {
		// The task gets this activity and the name to save; the shared executor runs it.
		TaskExecutor.execute(new UpdateNoteNameTask(this, name));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.released_title);
		nameInput = (EditText) findViewById(R.id.update_note_name_note_input);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.update_note_name);
		// An empty or missing note name falls back to the nickname. This reads fields that only
		// initExtras sets, so it depends on initExtras having run first.
		if (TextUtils.isEmpty(originalName)) {
			nameInput.setText(defaultName);
		} else {
			nameInput.setText(originalName);
		}
	}

	@Override
	protected void initData() {
		// 标题栏
		titleView.setBackBtn(new UpdateNoteNameCancelClickListener(this));
		titleView.setRightText(getString(R.string.save),
				new UpdateNoteNameSaveClickListener(this));
	}

	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		noteId = intent.getStringExtra(getString(R.string.intent_user_id));
		originalName = intent.getStringExtra(getString(R.string.intent_user_noteName));
		defaultName = intent.getStringExtra(getString(R.string.intent_user_nick));
		friendUserNo = intent
				.getStringExtra(getString(R.string.intent_user_number));

		super.initExtras();
	}


}
