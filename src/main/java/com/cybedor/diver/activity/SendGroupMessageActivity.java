/*
 * Holds one text field whose message is handed, together with the group id from the intent, to
 * SendMessageTask on TaskExecutor through sendMessage. initExtras sets sendType to "1" when a
 * non-empty group id arrived under param_class_code and to "2" otherwise.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

public class SendGroupMessageActivity extends BaseActivity {
	
	private TitleView titleView;
	EditText messageInput;
	private Button sendButton;
	
	String groupId = "";
	String sendType;// 1:有群id;2:无群id
	
	
	final void sendMessage(String message,String groupId, String sendType) {
		TaskExecutor.execute(new SendMessageTask(this, message, groupId,sendType));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_group_message;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		messageInput = (EditText) findViewById(R.id.send_group_message_et);
		sendButton = (Button) findViewById(R.id.group_message_send_btn);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.string_publish_message));	
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackBtn();
		sendButton.setOnClickListener(new SendMessageClickListener(this));
	}	
	
	
	

	/**
	 * 获取intent参数
	 */
	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or key leaves groupId as "", which selects sendType "2".
		if(bundle != null) {
			this.groupId = bundle.getString(getString(R.string.param_class_code), "");
		}
		if(TextUtils.isEmpty(groupId)) {
			sendType = "2";
		} else {
			sendType = "1";
		}
		super.initExtras();
	}
}
