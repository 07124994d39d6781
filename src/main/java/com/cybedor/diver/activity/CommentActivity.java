/*
 * Collects comment text and sends it for a target identified by the id and type passed in the
 * intent. The send button in the title starts disabled and is wired to a separate click listener.
 * submitComment shows a sending dialog that carries a CommentSendThread. handleResult closes that
 * dialog and either returns the new comment's data to the caller or shows the server's message.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

public class CommentActivity extends BaseBroadcastActivity {

	TitleView titleView;
	EditText inputText;

	Handler handler = new CommentActivityHandler(this);

	/**
	 * Stays 0 when the intent has no extras, and targetType stays null.
	 */
	int targetId;
	String targetType;

	void handleResult(int index, ResponseBean response) {

		// Dismissed before the status check so the dialog closes on both success and failure.
		DialogUtil.dismissDialog();

		if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			CommentBean2 data = (CommentBean2) response.getObject();

			Intent in = new Intent();
			in.putExtra(getString(R.string.RCE_ActivityResultId), index);
			in.putExtra(getString(R.string.RCE_ActivityType),
                    targetType);
			in.putExtra(getString(R.string.RCE_CommentCountId), data.getCommentCount());
			in.putExtra(getString(R.string.RCE_TargetId), data.getId());
			in.putExtra(getString(R.string.RCE_CommentTime), data.getCreateTime());
			// The caller gets back the index, the target type, the new comment count, the id and
			// the creation time, then this screen closes. On failure it stays open and the typed
			// text is kept.
			setResult(RESULT_OK, in);
			finish();
		} else {
			ToastUtil.showToast(this, response.getInfo());
		}
	}

	final void submitComment(int index, String userData, String aToken,
			String id, String modelName, final String content) {
		DialogUtil.showDialog(
				this,
				getString(R.string.hint_sending),
				new CommentSendThread(this, userData, aToken, id, modelName,
						content, index));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_comment;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		inputText = (EditText) findViewById(R.id.comment_edit);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.comment_tv);
	}

	@Override
	protected void initData() {
		inputText.addTextChangedListener(new CommentTextWatcher(this));
		titleView.showBackButton();
		titleView.setRightBtnEnable(false);
		titleView.setRightButton(getString(R.string.btn_send),
				new CommentSendClickListener(this));
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			targetId = bundle.getInt(getString(R.string.RCE_ActivityResultId));
			targetType = bundle.getString(getString(R.string.RCE_ActivityType));
		}
	}
}
