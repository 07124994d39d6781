/*
 * Shows a personal tour as HTML in a web view, with a favorite status badge, share and sign-up
 * buttons. The tour comes from the intent, either as an id loaded through TourByIdTask or as a
 * serialized TourBean rendered at once. initExtras reads the list position and a read-only flag.
 * Share fills a ShareInfo from the tour and toggles ShareDialog. Back returns the index and the
 * tour only when resultChanged is set.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;

//个人行程
public class DiverTourDetailActivity extends BaseBroadcastActivity implements
		View.OnClickListener {
	private TitleView	titleView;
	private LinearLayout statusLayout;
	private ImageView	 statusIcon;
	private TextView	 statusText;

	private LinearLayout shareLayout;
	private LinearLayout signUpLayout;
	private ShareDialog	 shareHelper;
	private ShareInfo	 shareData;

	private WebView		 webView;

	TourBean			 tour;
	boolean				 resultChanged	= false;
	/**
	 * Stays -1 without extras; becomes 0 when extras exist but carry no position key.
	 */
	int					 index			= -1;

	void showTourHtml(TourBean detail) {
		WebSettings settings = webView.getSettings();

		// JavaScript is on for the tour HTML, and file access is off. A null tour or description
		// leaves the page untouched.
		settings.setJavaScriptEnabled(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setAllowFileAccess(false);
		webView.setHapticFeedbackEnabled(false);
		
		if (detail != null && detail.getDescZh() != null) {
			webView.loadDataWithBaseURL(null, detail.getDescZh(), "text/html",
					"UTF-8", null);
		}
		
	}
	boolean	isReadOnly	= false;
	

	@SuppressLint("ResourceAsColor")
	final void updateStatusView(TourBean detail) {
		// getIsCollect must not be null. "0" shows the count with the collect label and the
		// unchecked icon, and "1" shows the uncollect label and the checked icon. For example, a
		// count of 5 gives "(5" + label + ")". Other values leave the view unchanged.
		if (detail.getIsCollect().equals("0")) {
			statusText.setText("(" + detail.getCollectNum()
					+ getResources().getString(R.string.CollectText) + ")");
			statusIcon.setImageResource(R.drawable.collection_status_uncheck);
		} else if (detail.getIsCollect().equals("1")) {
			statusText.setText("(" + detail.getCollectNum()
					+ getResources().getString(R.string.uncollectText) + ")");
			statusIcon.setImageResource(R.drawable.collection_status_checked);
		}
	}

	private void recordShare() {
		TaskExecutor.execute(new TourDetailNoopTask(this));
	}

	//重新创建view
	private void recordShareAndTrack() {
		// Runs in every case, whether the tour came by id, by bean, or not at all.
		TaskExecutor.execute(new TourDetailTrackTask(this));
	}
	

	private void requestStatusChange() {
		TaskExecutor
				.execute(new TourStatusTask(this, this,
						getString(R.string.modify_data), true));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_diver_tour_detail;
	}

	public void loadTourDetail(String tourId) {
		TaskExecutor.execute(new TourByIdTask(this, this,
				getString(R.string.modify_data), true, tourId));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_layout);
		statusLayout = (LinearLayout) findViewById(R.id.tour_detail_status);
		statusIcon = (ImageView) findViewById(R.id.tour_detail_status_icon);
		statusText = (TextView) findViewById(R.id.tour_detail_status_text);

		shareLayout = (LinearLayout) findViewById(R.id.tour_detail_share);
		signUpLayout = (LinearLayout) findViewById(R.id.tour_detail_sign_up);
		webView = (WebView) findViewById(R.id.content_view);

	}
	
	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.my_tour_title);
		// An id extra takes precedence and loads the tour through a task. A bean extra renders
		// immediately.
		// The screens that open this one name the id and the tour differently; the first present is used.
		if (getIntent().getExtras() != null) {
			String id = firstExtra(R.string.key_id, R.string.info_id, R.string.CONF_KEY_ITEM_ID,
					R.string.intent_extra_data_id);
			String bean = firstExtra(R.string.key_tour_bean, R.string.tour_json, R.string.tourInfo,
					R.string.tag_tour, R.string.BUNDLE_START_ETC_TOUR_INFO, R.string.bun_bean,
					R.string.RCE_TourDataId);
			// The id takes precedence. With neither key present, tour stays null and the page and
			// badge are left empty.
			if (id != null) {
				loadTourDetail(getIntent().getExtras().getString(id));
			} else if (bean != null) {
				tour = (TourBean) getIntent().getSerializableExtra(bean);
				showTourHtml(tour);
				updateStatusView(tour);
			}
		}
		recordShareAndTrack();
		// The share objects are created after the tour branch, so they exist before any share
		// click.
		shareData = new ShareInfo();
		shareHelper = new ShareDialog(this, shareData);

	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new TourDetailCloseListener(this));

		statusLayout.setOnClickListener(this);

		signUpLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	private String firstExtra(int... keys) {
		for (int key : keys) {
			// Calls getExtras() without a null check, so callers only use this after checking that
			// extras exist, as both call sites do.
			if (getIntent().getExtras().containsKey(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			String key = firstExtra(R.string.key_index, R.string.list_position, R.string.position,
					R.string.BUNDLE_KEY_ITEM_POSITION, R.string.RCE_ActivityResultId, R.string.bun_posi);
			// The index is read under whichever position key was found first, in the listed order.
			index = key == null ? 0 : getIntent().getExtras().getInt(key);
			isReadOnly = getIntent().getExtras().getBoolean(getString(R.string.key_readonly), false);
		}
		// The superclass runs after the fields are set.
		super.initExtras();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tour_detail_status:
				requestStatusChange();
				break;
			case R.id.tour_detail_share:
				recordShare();
				// Sharing does nothing until tour is set; recordShare runs regardless.
				if (shareData != null && tour != null) {
					shareData.setImageUrl(tour.getCoverImg());

					String content = "";
					if (!TextUtils.isEmpty(tour.getShortDescZh())) {
						content = tour.getShortDescZh();
					}
					shareData.setContent(content);
					shareData.setTitle(tour.getTitle());

					// The share link carries the tour id and the current language from ApiClient.
					shareData.setUrl("http://admin.shareapp.example/manage/share/tourShare.do?id="
							+ tour.getId() + "&language="
							+ ApiClient.currentLanguage());
					shareData.setId(tour.getId());
					shareData.setType("3");
					shareHelper.toggle();
				}
				break;
			case R.id.tour_detail_sign_up:
				Bundle bundle = new Bundle();
				bundle.putSerializable(getString(R.string.key_tour_bean), tour);
				// The tour is passed under key_tour_bean, one of the keys this screen itself
				// accepts, and it may be null.
				ActivityNavigator.startActivityWithExtras(v.getContext(), SignUpActivity.class, bundle);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// An open share dialog takes the back key first. Without resultChanged, finish returns
			// no extras and the default canceled result.
			if (shareHelper.isShowing()) {
				shareHelper.dismiss();
			} else {
				if (resultChanged) {
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.key_index), index);
					intent.putExtra(getString(R.string.key_item), tour);
					setResult(RESULT_OK, intent);
				}
				finish();
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}
