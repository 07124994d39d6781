/*
 * Shows a pushed message's title and text. Both are read from the launch intent in initExtras and
 * put on screen in initListeners, which therefore needs initExtras to have run first. The back key
 * leads to MainActivity through backToMain.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class PushMessageFontActivity extends BaseBroadcastActivity {
	private TitleView titleView;
	private TextView titleText;
	private TextView contentText;

	private String pushTitle;
	private String pushContent;

	/**
	 * Starts MainActivity with CLEAR_TOP, closing activities above an existing MainActivity, then
	 * finishes this one with the back-direction animation.
	 */
	final void backToMain() {
		Intent intent = new Intent();
		intent.setClass(PushMessageFontActivity.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.activity_in_back, R.anim.activity_out_back);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_push_msgfont;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.bat_title);
		titleView.setTitle(R.string.setting_msg_paper);
		titleText = (TextView) findViewById(R.id.tv_msgfont_title);
		contentText = (TextView) findViewById(R.id.tv_msgfont_content);
	}

	@Override
	protected void initListeners() {
		titleText.setText(pushTitle);
		contentText.setText(pushContent);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new PushMessageFontClickListener(this));
	}

	
	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		pushTitle = intent.getStringExtra(getString(R.string.extra_msg_title));
		pushContent = intent.getStringExtra(getString(R.string.extra_content));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press counts; held-key repeats are ignored. The event still
		// goes on to super, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			backToMain();
		}
		return super.onKeyDown(keyCode, event);
	}

}
