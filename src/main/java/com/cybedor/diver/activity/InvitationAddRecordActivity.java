/*
 * Screen where the user types a code to add a dive record. The submit view's listener and
 * InvitationRecordQueryTask receive this activity. codeEdit and diveRecord are package-visible so
 * they can reach them. addRecordByCode runs the query task through TaskExecutor.
 */
package com.cybedor.diver.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

public class InvitationAddRecordActivity extends BaseBroadcastActivity {
	DiveRecordBean3 diveRecord = new DiveRecordBean3();
	private TitleView titleView;
	EditText codeEdit;
	private TextView submitView;

	final void addRecordByCode() {
		TaskExecutor.execute(new InvitationRecordQueryTask(this));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_addinvitation;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.tl_action_bar);
		codeEdit = (EditText) findViewById(R.id.et_diver_code);
		submitView = (TextView) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.invitation_add_diver));
	}

	@Override
	protected void initData() {
		titleView.initBackButton();
		submitView.setOnClickListener(new InvitationAddRecordClickListener(this));
	}
}
