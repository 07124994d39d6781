/*
 * Runs the shop-info screen: three shop fields and a list of ShopInfo rows that ShopInfoAdapter
 * shows over the shared shopInfos list. When extras are present, parseIntent fills the fields,
 * builds two maps between language display names and ids, and turns each EquipInfo into a row with
 * its matched languages plus a "no language" entry. If no rows exist by initData, one blank row
 * with defaultLanguages is added. Photos come from the camera (request 10) or gallery (request
 * 11), go through the crop screen (request 12), and land in the selected row. Request 84 replaces
 * one row's language list.
 */
package com.cybedor.diver.equiptrial;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ShopInfoAdapter;
import com.cybedor.diver.activity.ClipPictureActivity;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ClipConfig;
import com.cybedor.diver.bean.EquipInfo;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.bean.ShopInfo;
import com.cybedor.diver.constant.AppConstants;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.common.LanguageUtil;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺信息界面
 */
public class ShowShopInfoManageActivity extends BaseActivity {
	private TitleView titleView;
	EditText nameEdit;
	EditText contactEdit;
	EditText addressEdit;
	CaculSizeListView shopListView;
	ShopInfoAdapter adapter;
	private TextView actionText;

	/**
	 * Backing list handed to the adapter as the same instance, so adding rows or editing a
	 * ShopInfo followed by notifyDataSetChanged is what updates the list view.
	 */
	public ArrayList<ShopInfo> shopInfos;
	/**
	 * Row that a crop result is written into; -1 means no row, and the crop result is then
	 * ignored.
	 */
	public int selectedIndex = -1;
	/**
	 * Display name in the current UI language to language id as a string, for example "English" to
	 * "1". It is filled in parseIntent when extras exist, otherwise lazily by defaultLanguages.
	 */
	private HashMap<String, String> nameToIdMap;
	/**
	 * Reverse of nameToIdMap, filled only in parseIntent's extras branch.
	 */
	private HashMap<String, String> idToNameMap;
	/**
	 * Set to a new millisecond timestamp plus ".jpg" before each crop launch. It is both the crop
	 * target name and the name used to find the output under AppConstants.imageDir.
	 */
	private String photoFileName = "";
	String currentPath = "";
	
	/**
	 * Opens the crop screen for a square 600×600 (1:1) image and waits on request code 12.
	 * photoFileName must already be set, because the crop result is read back from imageDir +
	 * photoFileName, where the crop screen writes it (under the names it reads).
	 */
	private void startClipActivity(String path) {
		Bundle bundle = new Bundle();
		ClipConfig clipConfig = new ClipConfig();
		clipConfig.setImagePath(path);
		clipConfig.setWidth(600);
		clipConfig.setHeight(600);
		clipConfig.setAspectX(1);
		clipConfig.setAspectY(1);
		bundle.putSerializable(getString(R.string.key_aspect), clipConfig);
		bundle.putString(getString(R.string.key_target),
				photoFileName);
		bundle.putString(getString(R.string.key_choice), "1");
		IntentUtil.startForResult(this, ClipPictureActivity.class, bundle, 12);
	}
	/**
	 * 请求店铺列表
	 */
	final void loadShopList() {
		// Runs ShopListTask on TaskExecutor with this activity and the default progress hint.
		TaskExecutor.execute(new ShopListTask(this, this,
				getString(R.string.progress_default_hint), true));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_shop_info;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		nameEdit = (EditText) findViewById(R.id.shop_name_edit_text);
		contactEdit = (EditText) findViewById(R.id.shop_phone_edit_text);
		addressEdit = (EditText) findViewById(R.id.shop_address_edit_text);
		shopListView = (CaculSizeListView) findViewById(R.id.shop_list);
		actionText = (TextView) findViewById(R.id.action_text);
		// Created here so parseIntent can append rows to it and initData can test whether it is
		// empty before the adapter is built.
		this.shopInfos = new ArrayList<ShopInfo>();
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.shop_info));
		// Keeps the list from being empty: with no rows from extras, one blank shop row starts
		// with the default language choices.
		if (this.shopInfos.size() <= 0) {
			ShopInfo shopInfo = new ShopInfo();
			shopInfo.setLanguages(defaultLanguages());
			shopInfos.add(shopInfo);
		}

		adapter = new ShopInfoAdapter(this, shopInfos);
		shopListView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		actionText.setOnClickListener(new SaveClickListener(this));
		titleView.setRightButton(getString(R.string.btn_add_text),
				new TitleRightClickListener(this));
		addressEdit.setOnTouchListener(new PhotoTouchListener(this));
	}

	@Override
	protected void parseIntent() {
		super.parseIntent();
		// Without extras, neither map is built here, so defaultLanguages has to build nameToIdMap
		// itself.
		if (getIntent().getExtras() != null) {
			this.nameEdit.setText(getIntent().getExtras().getString(
					getString(R.string.bundle_key_shop_name), ""));
			this.contactEdit.setText(getIntent().getExtras().getString(
					getString(R.string.bundle_key_phone), ""));
			this.addressEdit.setText(getIntent().getExtras().getString(
					getString(R.string.bundle_key_address), ""));

			// Each EquipInfo stored under the clip_config_key key becomes one ShopInfo row, in the
			// same order.
			ArrayList<EquipInfo> equipInfos = (ArrayList<EquipInfo>) getIntent()
					.getExtras().getSerializable(
							getString(R.string.clip_config_key));
			nameToIdMap = new HashMap<String, String>();
			idToNameMap = new HashMap<String, String>();
			// Languages are queried once and reused both for the maps and for matching each row's
			// language ids.
			ArrayList<Language> languages = new BlogApi().queryLanguages();
			for (int i = 0; i < languages.size(); i++) {
				// Keys use the Chinese name when LanguageUtil reports "zh" and the English name
				// otherwise. The id is turned into a string, so id 3 becomes "3".
				if (LanguageUtil.getLanguage().equals("zh")) {
					nameToIdMap.put(languages.get(i).getChineseName(), "" + languages.get(i)
							.getId());
					idToNameMap.put("" + languages.get(i).getId(), languages.get(i)
							.getChineseName());
				} else {
					nameToIdMap.put(languages.get(i).getEnglishName(), "" + languages.get(i)
							.getId());
					idToNameMap.put("" + languages.get(i).getId(), languages.get(i)
							.getEnglishName());
				}

			}
			for (int i = 0; i < equipInfos.size(); i++) {
				ShopInfo shopInfo = new ShopInfo();
				shopInfo.setImagePath(equipInfos.get(i).getImagePath());
				shopInfo.setName(equipInfos.get(i).getName());
				shopInfo.setDescription(equipInfos.get(i).getDescription());
				shopInfo.setTitle(equipInfos.get(i).getTitle());
				shopInfo.setPrice(equipInfos.get(i).getPrice());
				shopInfo.setAddress(equipInfos.get(i).getAddress());
				shopInfo.setPhone(equipInfos.get(i).getPhone());
				shopInfo.setValidPeriod(equipInfos.get(i).getValidPeriod());
				shopInfo.setRent(equipInfos.get(i).getRent());
				// Ids are a comma-separated string compared as exact strings, so "1,3" selects
				// languages 1 and 3. Matches are added in the order of the queried list, not the
				// order of the ids, and an id with no match is dropped.
				String[] languageIds = equipInfos.get(i).getLanguageIds().split(",");
				ArrayList<Language> tempLanguages = new ArrayList<Language>();
				for (int m = 0; m < languages.size(); m++) {
					for (int n = 0; n < languageIds.length; n++) {
						if (String.valueOf(languages.get(m).getId()).equals(
								languageIds[n])) {
							// A new Language is built instead of reusing the queried object, so
							// marking it selected does not change the list shared by all rows.
							Language language = new Language();
							language.setIcon(languages.get(m).getIcon());
							language.setId(languages.get(m).getId());
							language.setEnglishName(languages.get(m).getEnglishName());
							language.setChineseName(languages.get(m).getChineseName());
							language.setSelected(true);
							tempLanguages.add(language);
						}
					}

				}
				// 增加一个无语言选项
				Language language = new Language();
				// Id -1 marks the "no language" entry apart from real ids; it is always added
				// last.
				language.setId(-1);
				language.setChineseName(getString(R.string.str_language_empty));
				language.setEnglishName(getString(R.string.str_language_empty));
				tempLanguages.add(language);
				shopInfo.setLanguages(tempLanguages);
				this.shopInfos.add(shopInfo);
			}
		}
	}

	/**
	 * Returns English, Chinese and the -1 empty option, in that order. Ids are looked up by the
	 * names in the string resources, so those names must equal the queried names for the current
	 * UI language. Otherwise get returns null and Integer.parseInt throws NumberFormatException.
	 */
	public ArrayList<Language> defaultLanguages() {
		ArrayList<Language> languages = new ArrayList<Language>();
		if (nameToIdMap == null) {
			nameToIdMap = new HashMap<String, String>();
			for (Language queried : new BlogApi().queryLanguages()) {
				nameToIdMap.put(LanguageUtil.getLanguage().equals("zh") ? queried.getChineseName()
						: queried.getEnglishName(), "" + queried.getId());
			}
		}
		Language englishLanguage = new Language();
		englishLanguage.setId(Integer.parseInt(nameToIdMap
				.get(getString(R.string.str_language_english_name))));
		englishLanguage.setChineseName(getString(R.string.str_language_english_name));
		englishLanguage.setEnglishName(getString(R.string.str_language_english_name));
		Language chinaLanguage = new Language();
		chinaLanguage.setId(Integer.parseInt(nameToIdMap
				.get(getString(R.string.str_language_china_name))));
		chinaLanguage.setChineseName(getString(R.string.str_language_china_name));
		chinaLanguage.setEnglishName(getString(R.string.str_language_china_name));
		// 增加一个无语言选项
		Language language = new Language();
		language.setId(-1);
		language.setChineseName(getString(R.string.str_language_empty));
		language.setEnglishName(getString(R.string.str_language_empty));
		languages.add(englishLanguage);
		languages.add(chinaLanguage);
		languages.add(language);
		return languages;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		if (requestCode == 12 && resultCode == RESULT_OK) {
			File file = new File(AppConstants.imageDir
					+ photoFileName);
			// Needs both an output file from the crop screen and a chosen row; otherwise the
			// result changes nothing.
			if (file.exists() && selectedIndex != -1) {
				// Copy what the user has typed in the selected row into its ShopInfo (the adapter
				// keeps it there as it is typed too) before notifyDataSetChanged rebinds the rows
				// from shopInfos. This assumes the list child index equals the data index.
				shopInfos.get(selectedIndex).setPrice(
						((EditText) (shopListView.getChildAt(selectedIndex)
								.findViewById(R.id.equip_item_price_edit_text)))
								.getText().toString());
				shopInfos.get(selectedIndex).setPhone(
						((EditText) (shopListView.getChildAt(selectedIndex)
								.findViewById(R.id.equip_item_phone_edit_text)))
								.getText().toString());
				shopInfos.get(selectedIndex).setAddress(
						((EditText) (shopListView.getChildAt(selectedIndex)
								.findViewById(R.id.equip_item_address_edit_text)))
								.getText().toString());
				// Points the row at the cropped file, not at the camera or gallery source.
				shopInfos.get(selectedIndex).setImagePath(
						AppConstants.imageDir + this.photoFileName);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// A fresh name for each attempt keeps earlier crops from being overwritten.
			this.photoFileName = System.currentTimeMillis() + ".jpg";
			// The camera output is read from the fixed CAMERA_IMAGE_PATH, not from the result
			// Intent.
			startClipActivity(AppConstants.CAMERA_IMAGE_PATH);
		} else if (requestCode == 11 && resultCode == RESULT_OK) {
			if (result != null) {

				Uri uri = result.getData();
				String path = null;
				if (uri.toString().indexOf("file://") != -1) {
					path = uri.toString().replaceAll("file://", "");
				} else {
					// Other URIs are resolved through UriUtil: getPath from API 19 up, queryPath
					// below that.
					if (Build.VERSION.SDK_INT >= 19) {// 4.4以上
						path = UriUtil.getPath(this, uri);
					} else {// 4.4以下
						path = UriUtil.queryPath(this, uri, null, null);
					}
				}
				this.photoFileName = System.currentTimeMillis() + ".jpg";
				startClipActivity(path);
			}
		} else if (requestCode == 84 && resultCode == RESULT_OK) {
			// 语言列表返回
			if (result != null) {
				// Every language sent back for row index is marked selected, and the -1 option is
				// appended, matching how parseIntent builds rows. The adapter is refreshed even
				// when index is -1 and nothing was replaced.
				ArrayList<Language> languages = (ArrayList<Language>) result
						.getSerializableExtra(getString(R.string.clip_config_key));
				int index = result.getIntExtra(
						getString(R.string.bundle_key_index), -1);
				if (index != -1) {
					for (int i = 0; i < languages.size(); i++) {
						languages.get(i).setSelected(true);
					}
					// 增加一个无语言选项
					Language language = new Language();
					language.setId(-1);
					language.setChineseName(getString(R.string.str_language_empty));
					language.setEnglishName(getString(R.string.str_language_empty));
					languages.add(language);
					shopInfos.get(index).setLanguages(languages);
				}
				this.adapter.notifyDataSetChanged();
			}

		}
	}
}
