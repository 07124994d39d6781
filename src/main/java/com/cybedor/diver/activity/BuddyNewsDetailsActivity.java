/*
 * Shows one buddy news article in a WebView and offers share and star actions from a popup menu.
 * initExtras reads either a ready article bean or a news id from the launching Intent, and
 * initListeners then renders the bean's HTML directly or hands the id to a background fetch. The
 * popup items are rebuilt on each opening from the article's collected flag, and sharing fills the
 * ShareInfo object that the ShareDialog was built around. Back closes a fullscreen custom view
 * first, then the share dialog, then the screen, returning a list position when the collected flag
 * is "0".
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DefaultPopup;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class BuddyNewsDetailsActivity extends BaseBroadcastActivity  {
	
	TitleView titleView; 

	WebView webView;
	
	public InformationBean article;
	
	/**
	 * Holds the news id extra, not a page address; the empty default makes the TextUtils.isEmpty
	 * check in initListeners skip the fetch when no id was passed.
	 */
	public String url = ""; 
	
	protected ArrayList<InformationBean> articles = new ArrayList<InformationBean>(); 

	FrameLayout videoContainer;

	/**
	 * isCustomViewShowing treats any non-null value as a fullscreen view on screen, which changes
	 * what the back key does.
	 */
	View customView;

	WebChromeClient.CustomViewCallback customViewCallback;
	
	/**
	 * Stays -1 only when the Intent has no extras at all, because getInt in initExtras returns 0
	 * for a missing key.
	 */
	int resultPosition = -1; 
	
	/**
	 * Read in onKeyDown; while false, back never sends a result to the caller.
	 */
	boolean shouldReturnResult = true; 
	
	boolean pending = false;
	
	private DefaultPopup popupMenu;
	
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	
	private ShareInfo shareData;
	
	private ShareDialog shareHelper;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.buddy_news_details;
	}

	@Override
	protected void initExtras() {
		if(getIntent().getExtras() != null){
			// the news id under the name the news cards and rows put it
			if(getIntent().getExtras().containsKey(getString(R.string.key_news_id))) {
				url = getIntent().getExtras().getString(getString(R.string.key_news_id));
			}
			if(getIntent().getExtras().containsKey(getString(R.string.IMP_KEY_ARTICALE))) {				
				article = (InformationBean)(getIntent().getExtras()
						.getSerializable(getString(R.string.IMP_KEY_ARTICALE)));
			}
			resultPosition = getIntent().getExtras()
					.getInt(getString(R.string.IMP_REFRESH_POSITION));
			// Defaults to true when the caller didn't pass the flag.
			shouldReturnResult = getIntent().getExtras()
					.getBoolean(getString(R.string.IMP_KEY_SHOULD_RETURN), true);
		}
	}

	/**
	 * Hands the request to TaskExecutor as a BuddyNewsDetailsTask; initListeners calls it with
	 * empty user id, token and poster id.
	 */
	public void fetchDetail(
			String url,String userId, String token, String posterId ){
        TaskExecutor.execute(new BuddyNewsDetailsTask(this, url,  userId,  token,  posterId));   
    }

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		webView = (WebView) findViewById(R.id.share_buddy_web_view); 
		videoContainer = (FrameLayout) findViewById(R.id.video_view_container);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.buddy_news_detail_title));
		// A passed article wins over the id; with neither, the WebView stays empty.
		if(article != null){
			loadArticle(article);
		} else if(!TextUtils.isEmpty(url)) {
			fetchDetail(url, "", "", "");
		}
		
		// shareData must exist before the ShareDialog is built on it, because onMenuItemClick
		// later fills this same object and then toggles the dialog.
		shareData = new ShareInfo(); 
	
		shareHelper = new ShareDialog(this, shareData);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new BuddyNewsBackListener(this));
		titleView.setRightBtn(R.drawable.ic_ele_share,
				new BuddyNewsClickListener(this));
	}
	
	
	/**
	 * Builds the popup menu before anything else, so popupMenu is only set once an article has
	 * been loaded; then configures the WebView and renders the article's HTML.
	 */
	void loadArticle(InformationBean articleBean){
		initPopupMenu();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.setWebViewClient(new WebPageClient(this));
		// With a null base URL and a null history URL, the HTML string from getContent is shown as
		// is, decoded as UTF-8.
		webView.loadDataWithBaseURL(null, 
				articleBean.getContent(), "text/html", 
				"utf-8", null);
		webView.setDownloadListener(new BuddyNewsDownloadListener(this));
	}
	
	
	/**
	 * Items are rebuilt on every opening so the star entry follows the current collected flag: "1"
	 * adds cancel_star, "0" adds star, and null or any other value leaves share as the only item.
	 * Exceptions are printed, not rethrown.
	 */
	void showMenu(View view){
		try{
			if(article != null ){
				menuItems = new ArrayList<MenuItem>();
				menuItems.add(new MenuItem(getString(R.string.SNS_SHARE), 
						R.drawable.sns_share_green));
				if (article != null && article.getCollected() != null
						&& article.getCollected().equals("1")) {
					menuItems.add(new MenuItem(getString(R.string.cancel_star),
							R.drawable.ic_yellow_stars));
				} else if (article != null && article.getCollected() != null
						&& article.getCollected().equals("0")) {
					menuItems
							.add(new MenuItem(getString(R.string.star), R.drawable.ic_stars));
				}
				popupMenu.setItems(menuItems);
			    popupMenu.show(view);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	void onMenuItemClick(MenuItem item) {
		// Items are told apart by comparing their text with the localized strings, so the menu
		// texts and these string ids have to stay the same.
		if (item.getText().equals(getString(R.string.SNS_SHARE))) {
			if (shareData != null && article != null) {
				// Without a title image, a fixed image path under the diver.file.url system
				// property is shared instead.
				if (!TextUtils.isEmpty(article.getTitleImage())) {
					shareData.setImageUrl(article.getTitleImage());
				} else {
					shareData.setImageUrl(System.getProperty("diver.file.url", "http://cdn.app.example") + "/"
							+ "upload/20141104/54582da479daa.jpg");
				}

				String shareTitle = "";
				if (!TextUtils.isEmpty(article.getTitle())) {
					shareTitle = article.getTitle();
				}
				// With no summary the title becomes the content; with neither, title and content
				// are both empty strings.
				if (!TextUtils.isEmpty(article.getSummary())) {
					shareData.setContent(article.getSummary());
				} else {
					shareData.setContent(shareTitle);
				}

				shareData.setTitle(shareTitle);
				// The share link carries the article id and the current API language as query
				// parameters.
				shareData
						.setUrl("http://admin.app.example/manage/share/"
								+ "informationShare.do?" + "id="
								+ article.getInformationId() + "&"
								+ "language=" + ApiClient.currentLanguage());
				shareData.setId(article.getInformationId());
				shareData.setType("6");

				shareHelper.toggle();
			}
		} else if (item.getText().equals(getString(R.string.cancel_star))) {
			// Star and cancel_star both run the same follow task; nothing about which item was
			// chosen is passed to it.
			requestReport();
		} else if (item.getText().equals(getString(R.string.star))) {
			requestReport();
		}
	}
	
	/**
	 * The activity is passed twice, with the HTTP_GETTING string as the task's message.
	 */
	private void requestReport() {
		TaskExecutor.execute(new BuddyNewsFollowTask(this, this, 
				getString(R.string.HTTP_GETTING), true));
	}
	
	private void initPopupMenu(){
		popupMenu = new DefaultPopup(this, 1);
        popupMenu.setItemSelectListener(new NewsItemClickListener(this));
	}


	public boolean isCustomViewShowing() {
        return customView != null;
    }
	
	public void exitCustomView() {
		new VideoChromeClient(this).onHideCustomView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
	

	/**
	 * Empties the video container, blanks and stops the page, detaches both clients and destroys
	 * the WebView before the superclass teardown; any exception is only printed, so
	 * super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			videoContainer.removeAllViews();
			webView.loadUrl("about:blank");
			webView.stopLoading();
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false; 
		// Back is always consumed here; every other key goes to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			result = true; 
			if(isCustomViewShowing()) {
				exitCustomView();  
			}else if(shareHelper.isShowing()){
				shareHelper.dismiss();
			}else {  
				// Only an article whose collected flag is "0" sends RESULT_OK, carrying the
				// position under IMP_REFRESH_POSITION read again from the launching extras.
				if(shouldReturnResult && article != null && "0".equals(article.getCollected())){
					Intent i = new Intent(); 
					i.putExtra(getString(R.string.IMP_REFRESH_POSITION), 
							getIntent().getExtras().getInt(getString(R.string.IMP_REFRESH_POSITION)));
					setResult(RESULT_OK, i);
				}
				finish();
			}
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {		
		// Pauses page rendering and JavaScript timers; pauseTimers applies to every WebView in the
		// process, which is why onResume calls resumeTimers.
		webView.onPause();
		webView.pauseTimers();	
		super.onPause();
	}

	@Override
	protected void onResume() {
		webView.onResume();
		// Fresh clients are attached on every resume, before the timers paused in onPause start
		// again.
		webView.setWebViewClient(new WebPageClient(this));
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.resumeTimers();
		// The cast requires the WebView's parent to be a RelativeLayout; the width is reset to the
		// screen width on every resume.
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		mParams.width = ScreenUtils.getScreenWidth(this);
	    webView.setLayoutParams(mParams);
		
		super.onResume();
	}
	
	
}
