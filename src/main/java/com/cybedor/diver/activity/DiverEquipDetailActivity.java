/*
 * Shows one equipment item: its HTML remark in a WebView, its follow count and state, and a share
 * dialog. initListeners either fetches the item by id through EquipDetailFetchTask or takes a
 * passed bean and shows it at once. It then starts EquipDetailLoadTask and creates the share
 * helper. The favourite button runs EquipDetailToggleTask, and the share button fills shareInfo
 * from equip before opening the dialog. On back with resultNeeded set, the item and its list
 * position are returned under key_int_name and key_data_name, the names the list screens look for
 * first.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;

/**
 * @Title        DiverEquipDetailActivity
 */
public class DiverEquipDetailActivity extends BaseBroadcastActivity implements View.OnClickListener {

	private TitleView titleView;

	private LinearLayout favoriteButton;
	private ImageView favoriteIcon;
	private TextView favoriteLabel;
	private LinearLayout shareButton;
	private WebView webView;

	EquipmentBean equip;

	boolean resultNeeded = false;
	/**
	 * Stays -1 only when the intent has no extras; with extras but none of the position keys,
	 * initExtras sets 0.
	 */
	int position = -1; /* position or -1 */
	boolean showDetail = false;
	private ShareDialog shareHelper;
	private ShareInfo shareInfo;

	@Override
	protected int getLayoutResId() {
		return R.layout.diver_equipment_detail_layout;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		favoriteButton = (LinearLayout) findViewById(R.id.equip_detail_favorite_button);
		favoriteIcon = (ImageView) findViewById(R.id.equip_detail_favorite_icon);
		favoriteLabel = (TextView) findViewById(R.id.equip_detail_favorite_label);
		shareButton = (LinearLayout) findViewById(R.id.equip_share_button);
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.equipment_detail_title);
		// An id takes precedence over a passed bean. With an id, equip is filled later by the
		// fetch task. With a bean, the content is shown at once.
		// The screens that open this one name the id and the equipment differently; the first present is used.
		if (getIntent().getExtras() != null) {
			String idKey = firstExtra(R.string.key_data_id, R.string.info_id, R.string.CONF_KEY_ITEM_ID,
					R.string.intent_extra_data_id);
			String bean = firstExtra(R.string.key_data_equip, R.string.BUNDLE_KEY_EQUIP, R.string.equip_json,
					R.string.bun_equipment, R.string.RCE_ActivityResultDataId);
			if (idKey != null) {
				String id = getIntent().getExtras().getString(idKey);
				loadById(id);
			}else if(bean != null){
				equip = (EquipmentBean) getIntent().getSerializableExtra(bean);
				loadWebContent(equip);
			}
		}
		recordVisit();
		shareInfo = new ShareInfo();
		shareHelper = new ShareDialog(this, shareInfo);
	}
	
	/**
	 * JavaScript and file access are enabled before the remark is loaded as HTML with no base URL.
	 * A null item or remark leaves the page empty, but the follow state is still shown.
	 */
	void loadWebContent(EquipmentBean equipment){
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
	    ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
	    ws.setAllowFileAccess(true);
	    webView.setHapticFeedbackEnabled(false);
		if(equipment!=null){
			if(equipment.getRemark()!=null){
				webView.loadDataWithBaseURL(null, equipment.getRemark(), "text/html", "UTF-8", null);
			}
		}
		// showCollectState reads the equip field rather than the parameter, so equip must already be
		// set here.
		showCollectState();
	}

	@SuppressLint("ResourceAsColor")
	final void showCollectState() {
		// An isCollect of "0" shows the count with the follow text and the default icon; "1" shows
		// the count with the followed text and the checked icon. Any other value leaves both views
		// unchanged. With a count of 12, the label reads "(12", then the text, then ")".
		if (equip.getIsCollect().equals("0")) {
			favoriteLabel.setText("("+equip.getCollectNum() + getResources().getString(R.string.follow_this_equip_text)+")");
			favoriteIcon.setImageResource(R.drawable.favorite_icon_default);
		} else if (equip.getIsCollect().equals("1")) {
			favoriteLabel.setText("("+equip.getCollectNum() + getResources().getString(R.string.follow_this_equiped_text)+")");
			favoriteIcon.setImageResource(R.drawable.favorite_icon_checked);
		}
	}

	private void recordVisit() {
		EquipDetailLoadTask loadTask = new EquipDetailLoadTask(this);
		TaskExecutor.execute(loadTask);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new EquipDetailFinishListener(this));
		favoriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	
	/**
	 * Calls getExtras() without a null check, so callers use it only after confirming the intent
	 * has extras, as initListeners and initExtras do.
	 */
	private String firstExtra(int... keys) {
		for (int key : keys) {
			if (getIntent().getExtras().containsKey(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			String key = firstExtra(R.string.key_int_name, R.string.BUNDLE_KEY_ITEM_POSITION,
					R.string.list_position, R.string.bun_position, R.string.RCE_ActivityResultId);
			position = key == null ? 0 : getIntent().getExtras().getInt(key);
			showDetail = getIntent().getExtras().getBoolean(getString(R.string.key_boolean_detail), false);
		}
		super.initExtras();
	}

	/**
	 * The toggle runs on TaskExecutor; this method does not update the follow views itself.
	 */
	private void toggleFavorite() {
		EquipDetailToggleTask toggleTask = new EquipDetailToggleTask(this, this
				, getString(R.string.key_title_favorite_equipment), true);
		TaskExecutor.execute(toggleTask);
	}
	
	public void loadById(String id) {
		EquipDetailFetchTask fetchTask = new EquipDetailFetchTask(this, this, 
				getString(R.string.key_title_favorite_equipment), true, id);
		TaskExecutor.execute(fetchTask);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.equip_detail_favorite_button:
			toggleFavorite();
			break;
		case R.id.equip_share_button:
			// Sharing needs equip to be loaded. The share address is built from the item's id and
			// ApiClient.currentLanguage(). An empty short description is sent as an empty string,
			// and the share type is "2".
			shareInfo.setImageUrl(equip.getCoverPhoto());
			String content = "";
			if (!TextUtils.isEmpty(equip.getShortDescZh())) {
				content = equip.getShortDescZh();
			}
			shareInfo.setContent(content);
			shareInfo.setTitle(equip.getName());
			shareInfo.setShareUrl("http://admin.sharehost.example/manage/share/equipShare.do?id="+equip.getId()+"&language="+ApiClient.currentLanguage());
			shareInfo.setTargetId(equip.getId());
			shareInfo.setShareType("2");

			shareHelper.toggle();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// An open share dialog takes the back key first. Only when it is closed does back finish
		// the screen, returning the item and its position with RESULT_OK when resultNeeded is set.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareHelper.isShowing()) {
				shareHelper.dismiss();
				return true;
			} else {
				if (resultNeeded) {
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.key_int_name), position);
					intent.putExtra(getString(R.string.key_data_name), equip);
					setResult(RESULT_OK, intent);
					finish();
					return true;
				} else {
					finish();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
