/*
 * Settings screen that wires rows for the blacklist, cache, language, push toggle, account, about
 * and logout to handlers. Most of these handlers are separate listener classes that hold this
 * activity. The language row opens a single-choice dialog seeded with the stored index.
 * setLanguage saves a chosen index, switches the resource locale, restarts from LoadingActivity
 * and closes the activities registered with TApplication. The activity registers itself in
 * initListeners, so that global finish covers this screen too.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatSettings;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.Locale;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;

	private View accountView;

	private View clearCacheView;

	private View languageView;

	private View blackListView;

	private TextView quitView;

	private TextView versionText;
	
	CheckBox pushCheckBox;
	
	private Button logoutButton;

	/**
	 * 设置语言
	 */
	final void setLanguage(int curItem) {
		// The index is saved before the locale is applied, under the same config file and key that
		// showLanguageDialog reads, so the dialog reopens on this choice.
		CacheStore.putInt(this, getString(R.string.spkey_file_config), Context.MODE_PRIVATE, getString(R.string.spkey_value_language), curItem);
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		// Index 0 follows the device: simplified Chinese if LocaleUtil reports a Chinese system,
		// English otherwise. 1 forces simplified Chinese, 2 forces English, and any other index
		// falls back to the default locale.
		switch(curItem)
		{
		case 0:
			if (LocaleUtil.isChinese())
			{
				config.locale = Locale.SIMPLIFIED_CHINESE;
			}
			else
			{
				config.locale = Locale.ENGLISH;
			}
			break;
		case 1:
			config.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			config.locale = Locale.ENGLISH;
			break;
		default:
			config.locale = Locale.getDefault();
        }
		// This changes the shared Resources, but screens that are already built keep their old
		// text, which is why the app restarts below.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		
		// FLAG_ACTIVITY_NEW_TASK lets LoadingActivity start from here. finishAllActivities then
		// closes every activity TApplication has registered, this one included.
		Intent intent = new Intent(this,LoadingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		TApplication.finishAllActivities();
		// Any receiver registered for this exact action string is told that the language changed.
		sendBroadcast(new Intent().setAction("com.cybedor.diver.activity.Setting.ChangeLanguage"));
	}

	private void checkForUpdate() {
		// Starts an AccountCheckTask through TaskExecutor, passing this activity twice and the
		// logout-processing message. The clear-cache row is the caller.
		TaskExecutor.execute(new AccountCheckTask(this, this, getString(R.string.txt_logout_processing), true));
	}

	private void showLanguageDialog() {
		final ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCancelable(true);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog.setTitle(R.string.txt_setting_language);
		String[] items = this.getResources().getStringArray(R.array.language_array); 
		// Defaults to 0 when nothing is stored, which setLanguage treats as following the system
		// language.
		int curItem = CacheStore.getInt(this, getString(R.string.spkey_file_config), Context.MODE_PRIVATE, getString(R.string.spkey_value_language), 0);		
		confirmDialog.setSingleChoiceItems(items,curItem, new SettingItemSelectListener(this,curItem));
		confirmDialog.show();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.setting_activity;
	}


	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		versionText = (TextView) findViewById(R.id.txt_version);
		blackListView = (TextView) findViewById(R.id.ll_blacklist_container);
		clearCacheView = (View) findViewById(R.id.ll_clear_cache_container);
		accountView = (View) findViewById(R.id.ll_account);
		languageView = (View) findViewById(R.id.ll_language_container);
		quitView = (TextView) findViewById(R.id.txt_logout);
		logoutButton = (Button) findViewById(R.id.button_logout);
		pushCheckBox = (CheckBox) findViewById(R.id.check_push);
	}

	@Override
	protected void initListeners() {
		ShareSDK.initSDK(this);
		TApplication.addActivity(this);
		titleView.setTitle(R.string.txt_money_setting);
		String version = "http://www.app.example/Api/version/diving/1";
		// The Beta_V prefix is used only when the hard-coded version string ends in 0. The string
		// here ends in 1, so the text is V followed by the app version.
		if(version.endsWith("0")){
			versionText.setText("Beta_V"+TApplication.appVersion);
		}else{
			versionText.setText("V"+TApplication.appVersion);
		}
		// The box is checked only when the stored chat state is the string 1. A null value or any
		// other value leaves it unchecked.
		if("1".equals(ChatSettings.loadChatState()))
		{
			pushCheckBox.setChecked(true);
		}else{
			pushCheckBox.setChecked(false);
		}
		OperaSubmitter.submit("04_08");
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		clearCacheView.setOnClickListener(this);
		blackListView.setOnClickListener(this);
		languageView.setOnClickListener(this);
		pushCheckBox.setOnCheckedChangeListener(new SettingChatTipListener(this));
		accountView.setOnClickListener(new SettingToggleListener(this));
		quitView.setOnClickListener(new AboutClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}


	@Override
	public void onClick(View v) {
		// Only the three rows that were given this listener in initData reach this switch.
		switch (v.getId()) {
		case R.id.ll_blacklist_container:
			ActivityNavigator.startActivity(this, BlackManageActivity.class);
			break;
		case R.id.ll_clear_cache_container:
			checkForUpdate();
			break;
		case R.id.ll_language_container:
			showLanguageDialog();
			break;
		}

	}
}
