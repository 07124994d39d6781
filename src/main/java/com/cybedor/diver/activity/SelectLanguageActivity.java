/*
 * Shows the languages returned by BlogApi in a list whose adapter also gets the languages already
 * chosen and this activity's handler. The chosen languages come from the launching intent and are
 * never null when the list is built. The title bar shows a cancel button on the right in place of
 * the back button.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.LanguageAdapter;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * 
 * 语言选择页
 * 
 */
public class SelectLanguageActivity extends BaseActivity {

	public LanguageAdapter adapter;
	private ArrayList<Language> languages; // 语言列表

	ArrayList<Language> selectedLanguages;

	int selectedIndex;

	private Bundle extras;

	Handler handler = new LanguageHandler(this);

	private TitleView titleView; // 标题栏

	private ListView listView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_language;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.languageListView);
	}

	@Override
	protected void initData() {
		// 标题
		titleView.setTitle(getString(R.string.language_page_name));

		languages = new ArrayList<Language>();
		// 语言种类
		BlogApi api = new BlogApi();
		// Replaces the empty list created just above with the list the API returns.
		languages = api.getLanguages();
		adapter = new LanguageAdapter(this, languages, selectedLanguages, handler);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleView.hideBackBtn();
		titleView.setRightBtn(getString(R.string.edit_text_cancel), new LanguageBackClickListener(this));
	}

	@Override
	protected void initExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// Unchecked cast of the serialized extra; a missing key yields null, and the null is
			// replaced with an empty list below.
			selectedLanguages = (ArrayList<Language>) extras.getSerializable(getString(R.string.data));

			// getInt gives 0 when the key is absent.
			selectedIndex = extras.getInt(getString(R.string.param_selected_index));

			if (selectedLanguages == null) {
				selectedLanguages = new ArrayList<Language>();
			}
		} else {
			// With no extras at all, the adapter still receives an empty, non-null selection.
			selectedLanguages = new ArrayList<Language>();
		}

		super.initExtras();
	}

}
