/*
 * Shows one dive shop: a header with banner, thumbnail, name and favorite button, and three tabs
 * that swap pre-inflated pages into one container. The shop comes from the intent, either as an id
 * (or a Shop) loaded through ShopDetailInfoTask, or as a serialized CategoryItem that bindShop
 * renders at once. The fields shop and status are shared by the header, the favorite button and
 * the pages. The favorite button sends the next status through ShopDetailFavoriteTask. On back,
 * the shop and its list index are returned as the activity result.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Shop;
import com.cybedor.diver.interf.IIntentConstant;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.List;

//潜店详情
public class DiverShopDetailActivity extends BaseBroadcastActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private TitleView	titleView;

	private ImageView	bannerImage;	//头图
	private Button		favoriteButton; //收藏按钮

	private ImageView	thumbImage;		//头像
	private TextView	nameText;

	private RadioGroup	tabGroup;		//切换组
	private ImageView	tabIndicator;	//切换箭头

	private LinearLayout contentContainer;
	RelativeLayout		 rootLayout;

	private LayoutInflater		 inflater;
	/**
	 * Pages are addressed by position: 0 web detail, 1 shop description, 2 dive site item, so the
	 * inflation order in initViews must match.
	 */
	private List<View>			 pageViews		 = new ArrayList<View>();

	String						 status;
	int							 thumbHeight;
	int							 offsetY;
	/**
	 * Tab index 0 to 2; it also sets the indicator offset as currentTab times the indicator width.
	 */
	private int					 currentTab		 = 0;
	boolean						 receiveFlag	 = true;
	boolean						 showFlag		 = true;

	LinearLayout.LayoutParams	 matchWrapParams;

	private View.OnTouchListener touchListener	 = new ShopDetailTouchListener(
																				this);

	String toStatusCode(boolean checked) {
		return checked ? "1" : "2";
	}

	/**
	 * Slides the indicator horizontally only; fillAfter keeps it at the end position instead of
	 * snapping back after 200 ms.
	 */
	private void animateIndicator(int from, int to) {
		TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		tabIndicator.startAnimation(animation);
	}

	CategoryItem shop		 = new CategoryItem();
	boolean		 infoPageShown	 = false;

	/**
	 * Swaps page 2 into the container. A null site shows the no-data view. A site without a
	 * Chinese name shows the placeholder string in both text views and the error photo.
	 */
	void bindInfoPage(DiveSiteBean site) {
		contentContainer.removeAllViews();
		View view = pageViews.get(2);
		contentContainer.addView(view);

		RelativeLayout content = (RelativeLayout) view
				.findViewById(R.id.shop_more_layout);

		TextView nameView = (TextView) view.findViewById(R.id.info_page_name);
		ImageView photoView = (ImageView) view.findViewById(R.id.info_page_tu);
		TextView remarkView = (TextView) view
				.findViewById(R.id.info_page_desc);
		TextView noneView = (TextView) view.findViewById(R.id.nodata);

		if (site == null) {
			content.setVisibility(View.GONE);
			noneView.setVisibility(View.VISIBLE);
		} else {
			content.setVisibility(View.VISIBLE);
			noneView.setVisibility(View.GONE);

			if (site.getNameZh() != null) {

				if (site.getNameZh() != null) {
					nameView.setText(site.getNameZh());
				}
				if (site.getShortDesc() != null) {
					remarkView.setText(site.getShortDesc());
				}
				ImageDisplay.displayWithFlag(photoView, 0, site.getTitleImg(),
						ImageView.ScaleType.CENTER_CROP, false);
			} else {
				nameView.setText(getString(R.string.diverdetail_nodata));
				remarkView.setText(getString(R.string.diverdetail_nodata));
				photoView.setBackgroundResource(R.drawable.error_photo);
			}
		}
		// infoPageShown is true while page 1 or 2 is shown and false while the web page (page 0) is
		// shown.
		infoPageShown = true;
		contentContainer.setOnTouchListener(touchListener);
	}

	//渲染潜店信息
	void bindShop(CategoryItem shop) {
		// status drives both the button look and the next request in onClick, so it is captured
		// before updateButtonState runs.
		status = shop.getCollectStatus();
		titleView.setTitle(getString(R.string.diver_shop_detail_title));
		ImageDisplay.displayWithContext(bannerImage, 0, shop.getImageUrl(),
				ImageView.ScaleType.CENTER_CROP, false, this);
		updateButtonState(status);

		ImageDisplay.displayWithFlag(thumbImage, 0, shop.getImageUrl(),
				ImageView.ScaleType.CENTER_CROP, false);

		nameText.setText(shop.getName());
		// Rendering a shop always resets the content to the web tab.
		showWebPage();
	}

	/**
	 * Only "0" (not favorited) and "1" (favorited) change the button; any other value leaves its
	 * previous text and background.
	 */
	final void updateButtonState(String status) {
		if ("0".equals(status)) {
			favoriteButton.setText(R.string.favorite_add);
			favoriteButton.setBackgroundResource(R.drawable.add_fav_btn);
		} else if ("1".equals(status)) {
			favoriteButton.setText(R.string.favorite_remove);
			favoriteButton.setBackgroundResource(R.drawable.remove_fav_btn);
		}
	}

	private void showShopInfoPage() {
		contentContainer.removeAllViews();

		View view = pageViews.get(1);
		contentContainer.addView(view);
		TextView remarkView = (TextView) view
				.findViewById(R.id.info_page_desc);

		if (shop != null && !TextUtils.isEmpty(shop.getDescription())) {
			remarkView.setText(shop.getDescription());
		}
		infoPageShown = true;
		contentContainer.setOnTouchListener(touchListener);
	}

	//创建view
	private void showWebPage() {
		// Detaching first keeps exactly one page in the container.
		contentContainer.removeAllViews();

		View view = pageViews.get(0);
		contentContainer.addView(view);

		WebView webView = (WebView) view.findViewById(R.id.content_view);

		WebSettings settings = webView.getSettings();
		// JavaScript is on for the shop's HTML, while file access is off; the HTML loads with a
		// null base URL.
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);

		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setAllowFileAccess(false);

		webView.setHapticFeedbackEnabled(false);

		// With no shop or no HTML the web view keeps whatever it showed before.
		if (shop != null && shop.getHtmlDetail() != null) {
			webView.loadDataWithBaseURL(null, shop.getHtmlDetail(), "text/html", "utf-8",
					null);
		}
		infoPageShown = false;
		webView.setOnTouchListener(touchListener);
		// Each time the web tab is shown, "03_13" is passed to OperaSubmitter.submit.
		OperaSubmitter.submit("03_13");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_diving_shop_detail;
	}

	public void sendStatusRequest(String status) {
		TaskExecutor.execute(new ShopDetailFavoriteTask(this, this,
				getString(R.string.modify_data), true, status));
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.scrollview_container);
		titleView = (TitleView) findViewById(R.id.title_layout);

		bannerImage = (ImageView) findViewById(R.id.shop_detail_banner);
		favoriteButton = (Button) findViewById(R.id.shop_detail_favorite_button);

		thumbImage = (ImageView) findViewById(R.id.shop_detail_image);
		nameText = (TextView) findViewById(R.id.shop_detail_name);

		tabGroup = (RadioGroup) findViewById(R.id.shop_detail_tabs);
		tabIndicator = (ImageView) findViewById(R.id.shop_detail_tab_indicator);

		contentContainer = (LinearLayout) findViewById(R.id.shop_detail_view_pager);

		//切换后的动画
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
		// Each of the three tabs gets a third of the display width, for example 360 px on a 1080
		// px display.
		params.width = getWindowManager().getDefaultDisplay().getWidth() / 3;

		inflater = LayoutInflater.from(this);
		pageViews.add(inflater.inflate(R.layout.shop_detail_webview, null));
		pageViews.add(inflater.inflate(R.layout.shop_info, null));
		pageViews.add(inflater.inflate(R.layout.diving_site_lv_item, null));
		matchWrapParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// rootLayout is sized to the full width and its content's height.
		rootLayout.setLayoutParams(matchWrapParams);

		thumbHeight = ScreenUtils.dpToPx(this, 170);

	}

	//加载潜点
	public void loadShopDetail(String id) {
		TaskExecutor.execute(new ShopDetailSitesTask(this, id));
	}

	@Override
	protected void initListeners() {

		// An id extra takes precedence over a bean extra. With neither, shop stays the empty
		// CategoryItem and nothing is bound.
		// The screens that open this one name the id and the shop differently; the first present is used.
		if (getIntent().getExtras() != null) {
			String id = firstExtra(R.string.key_id, R.string.info_id, R.string.CONF_KEY_ITEM_ID);
			String bean = firstExtra(R.string.key_bean, R.string.shop_item, R.string.shop_json);
			if (id != null) {
				// The id extra's key is the resource string that firstExtra found, so the value is
				// read under that same name.
				loadShopById(getIntent().getExtras().getString(id));
			} else if (getIntent().hasExtra(IIntentConstant.shop)) {
				// The shop finder hands over its Shop.
				loadShopById(((Shop) getIntent().getSerializableExtra(IIntentConstant.shop)).getId());
			} else if (bean != null) {
				shop = (CategoryItem) getIntent().getSerializableExtra(bean);
				bindShop(shop);
			}
		}

	}

	/**
	 * Returns the name of the first key present in argument order, or null. For example, if both
	 * info_id and CONF_KEY_ITEM_ID are present, info_id wins.
	 */
	private String firstExtra(int... keys) {
		for (int key : keys) {
			if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	public void loadShopById(String shopId) {
		TaskExecutor.execute(new ShopDetailInfoTask(this, this,
				getString(R.string.modify_data), true, shopId));
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new ShopDetailCloseListener(this));

		favoriteButton.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The start offset is read before currentTab changes. Moving from tab 0 to tab 2 with a
		// 360 px indicator animates x from 0 to 720.
		int from = currentTab * tabIndicator.getWidth();
		switch (checkedId) {
			case R.id.shop_detail_tab_natural:
				currentTab = 0;
				showWebPage();
				break;
			case R.id.shop_detail_tab_language:
				currentTab = 1;
				showShopInfoPage();
				break;
			case R.id.shop_detail_tab_info:
				currentTab = 2;
				// This tab does not swap a page itself; it only starts a task with the shop's id.
				loadShopDetail(shop.getId());
				break;
			default:
				break;
		}
		animateIndicator(from, currentTab * tabIndicator.getWidth());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shop_detail_favorite_button:
				// A shop that is not favorited ("0") asks for "1", and a favorited one ("1") asks
				// for "2". Any other status sends nothing.
				if ("0".equals(status)) {
					sendStatusRequest("1");
				} else if ("1".equals(status)) {
					sendStatusRequest("2");
				}
				break;

			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();

			// key_item is the first key DiverShopsActivity.onActivityResult looks for when
			// matching the returned shop to its row.
			intent.putExtra(getString(R.string.key_item), shop);
			String index = firstExtra(R.string.key_index, R.string.shop_position, R.string.list_position);
			// The index is 0 when none of the three index keys was passed.
			intent.putExtra(getString(R.string.key_index), index == null ? 0 : getIntent()
					.getExtras().getInt(index));

			setResult(RESULT_OK, intent);

			finish();
		}
		// Even after finish, the key still goes to the superclass, whose return value is passed
		// on.
		return super.onKeyDown(keyCode, event);
	}

}
