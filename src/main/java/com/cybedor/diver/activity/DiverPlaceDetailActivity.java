/*
 * Shows one dive site: its name in the title bar, its HTML description in a WebView, and collect,
 * praise and share tabs underneath. The site comes from the launching intent, either as an id that
 * a fetch task loads or as a serialized bean that is shown at once. showPlace draws the title and
 * description, and the two tab renderers read the shared field place. Collect and praise each
 * disable their tab and run a background task. Share fills a ShareInfo and toggles a ShareDialog.
 * Back hands the place and list position back to the caller as the result.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;

public class DiverPlaceDetailActivity extends BaseBroadcastActivity implements
		View.OnClickListener {
	private TitleView titleView;
	private Button shareButton;

	private LinearLayout imageContainer;
	private WebView webView;

	LinearLayout collectLayout;
	private ImageView collectIcon;
	private TextView collectText;

	private LinearLayout shareLayout;

	LinearLayout praiseLayout;
	private ImageView praiseIcon;
	private TextView praiseText;

	/**
	 * The site on screen; the collect, praise, share and back paths all read it, and it is null
	 * until a bean extra or a fetch supplies it.
	 */
	DiveSiteBean place;
	boolean loading = false;
	/**
	 * Stays -1 only when the intent has no extras; with extras but no position key, initExtras
	 * sets it to 0.
	 */
	int recordPosition = -1;
	boolean fromRecord = false;

	private ShareInfo shareInfo;
	private ShareDialog shareHelper;

	/**
	 * Sets title and WebView from the argument, but showCollectState and showPraiseState read the field
	 * place, so place must already hold the same site before this runs.
	 */
	void showPlace(DiveSiteBean diveSite) {
		this.titleView.setTitle(diveSite.getNameZh());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setAllowFileAccess(true);
		webView.setHapticFeedbackEnabled(false);
		webView.loadDataWithBaseURL(null, diveSite.getDesc(), "text/html",
				"utf-8", null);

		OperaSubmitter.submit("03_10");
		showCollectState();
		showPraiseState();
	}

	@SuppressLint("ResourceAsColor")
	final void showCollectState() {
		// Only "0" and "1" change the tab; any other value leaves the label and icon as they were,
		// and a null isCollect throws here. Example: collectNum 12 gives "(12" followed by the
		// prompt text and ")".
		if (place.getIsCollect().equals("0")) {
			collectText.setText("(" + place.getCollectNum()
					+ getResources().getString(R.string.prompt_collect) + ")");
			collectIcon.setImageResource(R.drawable.icon_collect);
		} else if (place.getIsCollect().equals("1")) {
			collectText.setText("(" + place.getCollectNum()
					+ getResources().getString(R.string.prompt_collected) + ")");
			collectIcon.setImageResource(R.drawable.icon_collected);
		}

	}

	/**
	 * Praise tab, same scheme as showCollectState but driven by isLove and praiseNum.
	 */
	final void showPraiseState() {
		// A null isLove throws here as well; values other than "0" and "1" leave the tab
		// untouched.
		if (place.getIsLove().equals("0")) {
			praiseText.setText("(" + place.getPraiseNum()
					+ getResources().getString(R.string.prompt_praise) + ")");
			praiseIcon.setImageResource(R.drawable.icon_praise);
		} else if (place.getIsLove().equals("1")) {
			praiseText.setText("(" + place.getPraiseNum()
					+ getResources().getString(R.string.prompt_praised) + ")");
			praiseIcon.setImageResource(R.drawable.icon_praised);
		}
	}

	private void togglePlaceCollect() {
		// The toggle and count tasks receive this activity twice, so they can report back to it
		// and show the querying message while they run.
		TaskExecutor.execute(new PlaceDetailToggleTask(this, this,
				getString(R.string.querying), false));
	}

	private void trackShare() {
		// Runs on every tap of the share tab, before and regardless of the null checks that guard
		// the dialog.
		TaskExecutor.execute(new PlaceDetailRefreshTask(this));
	}

	private void togglePlacePraise() {
		TaskExecutor.execute(new PlaceDetailCountTask(this, this,
				getString(R.string.querying), false));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_place_detail;
	}

	public void loadPlaceById(String id) {
		// The true flag is the only one that differs from the collect and praise tasks, which pass
		// false.
		TaskExecutor.execute(new PlaceDetailFetchTask(this, this,
				getString(R.string.querying), true, id));
	}

	@Override
	protected void initViews() {
		this.titleView = (TitleView) findViewById(R.id.title_bar);
		this.shareButton = (Button) findViewById(R.id.share_button);
		this.imageContainer = (LinearLayout) findViewById(R.id.top_container);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
		// The division happens before the multiplication, so the header is about two thirds of the
		// screen width, rounded down. A width of 1000 gives 333 * 2 = 666, and 1080 gives 720.
		lp.height = getWindowManager().getDefaultDisplay().getWidth() / 3 * 2;
		this.collectLayout = (LinearLayout) findViewById(R.id.tab_collect_layout);
		this.collectIcon = (ImageView) findViewById(R.id.tab_collect_icon);
		this.collectText = (TextView) findViewById(R.id.tab_collect_text);
		this.shareLayout = (LinearLayout) findViewById(R.id.tab_share_layout);
		this.praiseLayout = (LinearLayout) findViewById(R.id.tab_praise_layout);
		this.praiseIcon = (ImageView) findViewById(R.id.tab_praise_icon);
		this.praiseText = (TextView) findViewById(R.id.tab_praise_text);
		this.webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void initListeners() {
		// An id extra wins and triggers a fetch; only without it is a serialized bean shown at
		// once. With neither, place stays null and the share tab does nothing.
		// The screens that open this one name the id and the place differently; the first present is used.
		if (getIntent().getExtras() != null) {
			// firstExtra returns the key name, not the value, so the value is read separately
			// below.
			String id = firstExtra(R.string.intent_extra_common_id, R.string.info_id,
					R.string.CONF_KEY_ITEM_ID, R.string.intent_extra_data_id);
			String bean = firstExtra(R.string.intent_extra_place_bean, R.string.extra_dashboard_data,
					R.string.json, R.string.fullscreen_event_list, R.string.intent_key_serializable);
			if (id != null) {
				loadPlaceById(getIntent().getExtras().getString(id));
			} else if (bean != null) {
				this.place = (DiveSiteBean) getIntent().getExtras().getSerializable(bean);
				showPlace(place);
			}
		}
		// This is built after the place is resolved, and the share tab is wired only in initData,
		// so shareInfo exists before any share tap.
		shareInfo = new ShareInfo();
		shareHelper = new ShareDialog(this, shareInfo);
	}

	@Override
	protected void initData() {
		// The collect, praise and share tabs all go to this activity's onClick; the back button
		// and the share button get their own listeners.
		this.titleView.setBackBtn(new PlaceDetailConfirmListener(this));
		this.shareButton.setOnClickListener(new PlaceDetailNoopListener(this));
		this.collectLayout.setOnClickListener(this);
		this.praiseLayout.setOnClickListener(this);
		this.shareLayout.setOnClickListener(this);
	}

	/**
	 * Returns the first key, in argument order, that the extras contain, or null if none do. It
	 * calls getExtras() without a null check, so both callers test extras first.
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
			String key = firstExtra(R.string.intent_extra_position, R.string.extra_position,
					R.string.position, R.string.list_position, R.string.intent_key_position);
			// When no position key is present, 0 is stored rather than the field's -1 default.
			this.recordPosition = key == null ? 0 : getIntent().getExtras().getInt(key);
			this.fromRecord = getIntent().getExtras().getBoolean(
					getString(R.string.intent_extra_is_from_record), false);
		}
		// The extras are read before super.initExtras runs.
		super.initExtras();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_collect_layout:
			// The tab is made unclickable before the task starts, so repeated taps cannot queue
			// more toggles while one is running.
			collectLayout.setClickable(false);
			togglePlaceCollect();
			break;
		case R.id.tab_share_layout:
			trackShare();
			if (shareInfo != null && this.place != null) {
				shareInfo.setImageUrl(place.getTitleImg());
				// An empty or null short description becomes "" so that the dialog never receives
				// null.
				String desc = "";
				if (!TextUtils.isEmpty(this.place.getShortDesc())) {
					desc = place.getShortDesc();
				}
				shareInfo.setDescription(desc);
				shareInfo.setTitle(place.getNameZh());
				// The link is built from the site id and the API client's current language, and
				// the same id goes into siteId.
				shareInfo.setUrl("http://admin.sharesite.example/manage/share/siteShare.do?id="
						+ place.getId() + "&" + "language="
						+ ApiClient.currentLanguage());
				shareInfo.setSiteId(place.getId());
				shareInfo.setType("1");
				shareHelper.toggle();
			}
			break;
		case R.id.tab_praise_layout:
			praiseLayout.setClickable(false);
			togglePlacePraise();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// An open share dialog takes the first back press; only the next one finishes the
			// screen.
			if (shareHelper.isShowing()) {
				shareHelper.dismiss();
			} else {
				Intent intent = new Intent();
				// The result is always RESULT_OK, even when nothing changed. The place is added
				// only if non-null, so callers must allow it to be missing.
				intent.putExtra(getString(R.string.intent_extra_position), recordPosition);
				if (place != null) {
					intent.putExtra(getString(R.string.intent_extra_place_bean),
							place);
				}
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			// Back is consumed here, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
