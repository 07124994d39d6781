/*
 * Feedback screen with a text box whose height is half the screen width minus margins, plus submit
 * and cancel buttons whose listeners hold this activity. submitSuggestion runs a
 * ThirdPartySearchTask with the given text through TaskExecutor.
 */
package com.cybedor.diver.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;

public class SuggestActivity extends BaseActivity {

	private TitleView titleView;

	EditText contentEdit;

	private Button submitButton;

	private Button cancelButton;

	final void submitSuggestion(String suggestion) {
		TaskExecutor.execute(new ThirdPartySearchTask(this, suggestion));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.event_info_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		contentEdit = (EditText) findViewById(R.id.edit_suggest);
		submitButton = (Button) findViewById(R.id.button_submit);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		// Screen width minus 40dp, halved. For example, a 1080px screen at 3x density gives 1080 -
		// 120 = 960, so the box is 480px tall.
		int width = ScreenUtils.getScreenWidth(this)
				- ScreenUtils.dpToPx(this, 40.0F);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentEdit.getLayoutParams();
		// The params object is changed in place before the first layout, so the new height applies
		// when the view is laid out.
		params.height = width / 2;
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.txt_suggestion));
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		submitButton.setOnClickListener(new SuggestSubmitClickListener(this));
		cancelButton
				.setOnClickListener(new SuggestCreateChatClickListener(this));
	}

}
