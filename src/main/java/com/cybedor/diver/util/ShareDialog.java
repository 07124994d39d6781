/*
 * Shows a dialog of paged icon grids listing share targets and sends the chosen item's content to
 * the matching ShareSDK platform. The constructor stores the context and ShareInfo in static
 * fields, picks the item list, then builds the pager; the click and page listeners read this
 * instance's lists, while shareTo and the name helpers read only the statics. A share runs
 * shareTo, then buildShareParams, then ShareSDK, then ShareActionListener and ShareResultHandler,
 * which toasts the outcome. Since the statics are shared, the most recently constructed dialog
 * decides what later shares send.
 */
package com.cybedor.diver.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.facebook.Facebook.ShareParams;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.IconLabelAdapter;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareDialog {

	/**
	 * Set by every constructor call and read by the static helpers and listeners; it is null until
	 * the first dialog is built.
	 */
	static Context context;
	
	private ViewPager viewPager;
	
	private LinearLayout indicatorLayout;

	/**
	 * One listener shared by every platform passed to shareTo.
	 */
	private static PlatformActionListener actionListener = new ShareActionListener();
	
	static Handler.Callback resultCallback = new ShareResultHandler();
	
	/**
	 * Replaced by each constructor call; the click listener also reads it for the ShareFriend and
	 * SendBarActivity targets.
	 */
	static ShareInfo shareInfo = new ShareInfo();
	
	static String emptyText = "";
	
	/**
	 * Parallel lists paired by index: titles.get(i) labels icons.get(i), and the click listener
	 * switches on the icon id to pick the target.
	 */
	List<String> titles;
	List<Integer> icons;
	/**
	 * Index of the selected pager page, kept in step by SharePageListener so clicks can map a grid
	 * position back to the full list.
	 */
	int currentPage = 0;
	/**
	 * Adapter for the grid on the page currently shown; SharePageListener replaces it on each page
	 * change.
	 */
	IconLabelAdapter adapter;
	private ViewPagerAdapter2 pagerAdapter;
	private List<ImageView> indicators;
	/**
	 * One inflated grid view per page of up to 12 items; indicators holds one dot per page.
	 */
	ArrayList<View> pages;
	
	Dialog dialog;
	
	public ShareDialog(Context mContext, ShareInfo shareInfoBean) {
		// The statics must be set first because initItems reads shareInfo and context; initItems
		// must run before initView, which builds pages and dots from its lists.
		shareInfo = shareInfoBean;
        context = mContext;
        initItems();
        initView();
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener and itemClickListener
	 * already exist when initView attaches them.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new SharePageListener(this);
	    
    /**
     * Marks the dot at position as selected and all others unselected; a position beyond the list
     * leaves every dot unselected.
     */
    final void updateIndicator(int position) {
        if (!indicators.isEmpty()) {
            for (int i = 0; i < indicators.size(); i++) {
                if (i == position) {
                    indicators.get(i).setBackgroundResource(R.drawable.dot_selected_ico);
                } else {
                    indicators.get(i).setBackgroundResource(R.drawable.dot_unselected_ico);
                }
            }
        }
    }
	
	
	/**
	 * 分享到指定分享平台
	 */
	public static void shareTo(String shareType) {
		ShareSDK.initSDK(context);
		Platform platform = ShareSDK.getPlatform(shareType);
		// For Wechat and WechatMoments a client that is not valid only shows a toast and nothing
		// is shared; other platforms are not checked.
		if((shareType.equals(Wechat.NAME) || shareType.equals(WechatMoments.NAME)) && !platform.isClientValid()){
			Toast.makeText(context, context.getText(R.string.wechat_unsupport), Toast.LENGTH_SHORT).show();
		}else{
			ShareParams sp = buildShareParams(shareType);
			// The listener is set before share so the outcome reaches ShareActionListener.
			platform.setPlatformActionListener(actionListener); // 设置分享事件回调
			platform.share(sp);
			// This toast only says the share has started; the outcome arrives later through
			// ShareResultHandler.
			Toast.makeText(context, context.getString(R.string.share_sharing), Toast.LENGTH_SHORT).show();
		}
		
	}	

	/**
	 * Fills ShareParams for one platform from the static shareInfo, each branch choosing its own
	 * text, title, link and image fields; an unknown type or a null shareInfo returns empty
	 * params.
	 */
	private static ShareParams buildShareParams(String shareType) {
		ShareParams sp = new ShareParams();
		try {
			if (shareInfo != null) {
				if (QQ.NAME.equals(shareType)) {
					if (shareInfo.getContent() != null) {
						// Spaces become underscores in QQ text, so "dive log" is sent as
						// "dive_log".
						if (shareInfo.getContent().indexOf(" ") != -1) {
							sp.setText(shareInfo.getContent().replaceAll(" ", "_"));
						} else {
							sp.setText(shareInfo.getContent());
						}
					}
					if (shareInfo.getTitle() != null) {
						sp.setTitle(shareInfo.getTitle());
					}
					// A local image path wins over a remote one; the remote name is joined to a
					// base read from the diver.file.url system property.
					if(shareInfo.getImagePath() != null) {
						sp.setImagePath(shareInfo.getImagePath());
					} else if (shareInfo.getImageUrl() != null) {
						sp.setImageUrl(System.getProperty("diver.file.url", "http://file.example") + shareInfo.getImageUrl());
					}
					if (shareInfo.getUrl() != null) {
						sp.setTitleUrl(shareInfo.getUrl()); // 标题的超链接
					}
				} else if(Wechat.NAME.equals(shareType)) {
					sp.setShareType(Platform.SHARE_WEBPAGE);
					if (shareInfo.getContent() != null) {
						sp.setText(shareInfo.getContent());
					}
					if (shareInfo.getTitle() != null) {
						sp.setTitle(shareInfo.getTitle());
					}
					if (shareInfo.getImagePath() != null) {
						sp.setImagePath(shareInfo.getImagePath());
					} else if (shareInfo.getImageUrl() != null) {
						sp.setImageUrl(System.getProperty("diver.file.url", "http://file.example") + shareInfo.getImageUrl());
					} else {
						// With neither image path nor URL, the logo_icon drawable's bitmap is sent
						// instead.
						sp.setImageData(((BitmapDrawable)context.getResources().getDrawable(R.drawable.logo_icon)).getBitmap());
					}
					if (shareInfo.getUrl() != null) {
						sp.setUrl(shareInfo.getUrl());
					}
				} else if(SinaWeibo.NAME.equals(shareType)) {
					// Weibo text stays empty unless a title exists; content is appended after a
					// newline, then the link after clipping.
					String weiboText = "";
					if (shareInfo.getTitle() != null) {
						String text = shareInfo.getTitle();
						if (shareInfo.getContent() != null) {
							text += "\n" + shareInfo.getContent();
						}
						String clippedText = "";
						// Texts over 100 chars are cut to their first 99, so a 150-char text keeps
						// 99 while a 100-char text stays whole.
						if (text != null && text.length() > 100) {
							clippedText = text.substring(0, 99);
						} else {
							clippedText = text;
						}
						weiboText = clippedText + (shareInfo.getUrl() != null ? "\n" + shareInfo.getUrl() : "");
					}
					sp.setText(weiboText);
					if (shareInfo.getImagePath() != null) {
						sp.setImagePath(shareInfo.getImagePath());
					} else if (shareInfo.getImageUrl() != null) {
						sp.setImageUrl(System.getProperty("diver.file.url", "http://file.example") + shareInfo.getImageUrl());
					}
				} else if(Twitter.NAME.equals(shareType)) {
					String twitterText = "";
					if (shareInfo.getTitle() != null) {
						twitterText = shareInfo.getTitle();
					}
					if (shareInfo.getContent() != null) {
						twitterText += "\n" + shareInfo.getContent();
						// The cut applies only when content is present: 50 chars for zh, 70 for
						// en, none for other languages; e.g. a 90-char en text keeps 70.
						if (ApiClient.currentLanguage().equals("zh")) {
							twitterText = twitterText.length() > 50 ? twitterText.substring(0, 50) : twitterText;
						} else if(ApiClient.currentLanguage().equals("en")) {
							twitterText = twitterText.length() > 70 ? twitterText.substring(0, 70) : twitterText;
						}
					}
					// A link string from resources is appended after clipping, chosen by language;
					// other languages get none.
					if (ApiClient.currentLanguage().equals("zh")) {
						twitterText += "\n" + context.getString(R.string.share_url);
					} else if(ApiClient.currentLanguage().equals("en")) {
						twitterText += "\n" + context.getString(R.string.trip_share_url);
					}
					sp.setText(twitterText);
					if (shareInfo.getImagePath() != null){
						sp.setImagePath(shareInfo.getImagePath());
					} else if(shareInfo.getImageUrl() != null) {
						// Here a remote image is resolved to a local file path via DateUtils
						// rather than sent as a URL.
						sp.setImagePath(DateUtils.getLocalImagePath(shareInfo.getImageUrl()));
					}
				} else if(Facebook.NAME.equals(shareType)) {
					// Text is set only when both title and content exist, with the share_url
					// string on a third line.
					if (shareInfo.getTitle() != null && shareInfo.getContent() != null) {
						String facebookText = shareInfo.getTitle() + "\n" + shareInfo.getContent()
								+ "\n" + context.getString(R.string.share_url);
						sp.setText(facebookText);
					}
					if (shareInfo.getImagePath() != null){
						sp.setImagePath(shareInfo.getImagePath());
					} else if(shareInfo.getImageUrl() != null){
						sp.setImagePath(DateUtils.getLocalImagePath(shareInfo.getImageUrl()));
					}
				} else if(WechatMoments.NAME.equals(shareType)) {
					sp.setShareType(Platform.SHARE_WEBPAGE);
					if (shareInfo.getContent() != null) {
						sp.setText(shareInfo.getContent());
					}
					if (shareInfo.getTitle() != null) {
						// For types 4 and 5 the moments title carries the content too, so title T
						// and content C give "T: C"; an empty content keeps just T.
						if (!TextUtils.isEmpty(shareInfo.getType()) && 
								(shareInfo.getType().equals("5") || shareInfo.getType().equals("4"))) {
							if(!TextUtils.isEmpty(shareInfo.getContent())){
								sp.setTitle(shareInfo.getTitle() + ": "+shareInfo.getContent());
							}else {
								sp.setTitle(shareInfo.getTitle());
							}
						} else {
							sp.setTitle(shareInfo.getTitle());
						}
					}
					if (shareInfo.getImagePath() != null) {
						sp.setImagePath(shareInfo.getImagePath());
					} else if (shareInfo.getImageUrl() != null) {
						sp.setImageUrl(System.getProperty("diver.file.url", "http://file.example") + shareInfo.getImageUrl());
					} else {
						sp.setImageData(((BitmapDrawable)context.getResources().getDrawable(R.drawable.logo_icon)).getBitmap());
					}
					if (shareInfo.getUrl() != null) {
						sp.setUrl(shareInfo.getUrl());
					}
				}
			}
		
		} catch(Exception e){
			// Any exception is only logged, and the params filled so far are still returned and
			// shared.
			e.printStackTrace();
		}
		return sp;
	}
	
	/**
	 * Maps a platform NAME to a display label for result toasts; unknown names give an empty
	 * string, so the toast shows only the result text.
	 */
	static String getPlatformName(String shareType) {
		String platformName = "";
		if(Wechat.NAME.equals(shareType)) {
			platformName = context.getString(R.string.share_wx);
		} else if(WechatMoments.NAME.equals(shareType)) {
			platformName = context.getString(R.string.share_wx_circle);
		} else if(QQ.NAME.equals(shareType)) {
			platformName = "QQ";
		} else if(SinaWeibo.NAME.equals(shareType)) {
			platformName = context.getString(R.string.share_wb);
		} else if(Twitter.NAME.equals(shareType)) {
			platformName = "Twitter";
		} else if(Facebook.NAME.equals(shareType)) {
			platformName = "Facebook";
		}
		return platformName;
	}
	
	/**
	 * ShareSDK 的 action 代码转为文字
	 */
	public static String getActionName(int action) {
		// Codes 1 and 9 get localized labels, the other listed codes fixed English labels, and
		// anything else UNKNOWN.
		String actionName = "UNKNOWN";
		switch (action) {
			case 1:
				actionName = context.getString(R.string.share_action_authorizing);
				break;
			case 6:
				actionName = "ACTION_FOLLOWING_USER";
				break;
			case 2:
				actionName = "ACTION_GETTING_FRIEND_LIST";
				break;
			case 5:
				actionName = "ACTION_SENDING_DIRECT_MESSAGE";
				break;
			case 9:
				actionName = context.getString(R.string.share_action_share);
				break;
			case 7:
				actionName = "ACTION_TIMELINE";
				break;
			case 8:
				actionName = "ACTION_USER_INFOR";
				break;
			default:
				actionName = "UNKNOWN";
				break;
		}
		return actionName;
	}

	private void initItems() {
		titles = new ArrayList<String>();
		icons = new ArrayList<Integer>();
		String[] titleString;
		Integer[] iconInt;
		// Archive content gets eight items led by sendgoodiver, otherwise seven; type 8 then
		// overrides either with six. Each icon array must match its string array in length and
		// order, since items are paired by index.
		if (shareInfo.isArchive()){
			titleString = context.getResources().getStringArray(R.array.share_list_in_archive);
			iconInt = new Integer[] { R.drawable.ic_sharepopup_sendgoodiver,  
					R.drawable.ic_sharepopup_friends,
					R.drawable.ic_sharepopup_facebook,
					R.drawable.ic_sharepopup_twitter,
					R.drawable.ic_sharepopup_qq,
					R.drawable.ic_sharepopup_wechat,
					R.drawable.ic_sharepopup_wechatmoments,
					R.drawable.ic_sharepopup_weibo };
		}else{
			titleString = context.getResources().getStringArray(R.array.share_list_no_archive);
			iconInt = new Integer[] { R.drawable.ic_sharepopup_friends,
					R.drawable.ic_sharepopup_facebook,
                    R.drawable.ic_sharepopup_twitter,
                    R.drawable.ic_sharepopup_qq,
                    R.drawable.ic_sharepopup_wechat,
                    R.drawable.ic_sharepopup_wechatmoments,
                    R.drawable.ic_sharepopup_weibo };
		}

        if (!TextUtils.isEmpty(shareInfo.getType()) && shareInfo.getType().equals("8")) {
			titleString = context.getResources().getStringArray(R.array.share_list_user);
			iconInt = new Integer[] { R.drawable.ic_sharepopup_facebook,
                    R.drawable.ic_sharepopup_twitter,
                    R.drawable.ic_sharepopup_qq,
                    R.drawable.ic_sharepopup_wechat,
                    R.drawable.ic_sharepopup_wechatmoments,
                    R.drawable.ic_sharepopup_weibo };
        }

        // Arrays.asList gives fixed-size lists backed by the arrays, replacing the ArrayLists made
        // above.
        titles = Arrays.asList(titleString);
		icons = Arrays.asList(iconInt);
		indicators = new ArrayList<ImageView>();
		pages = new ArrayList<View>();
	}
	
	@SuppressLint("InflateParams")
	protected void initView() {
        dialog = new Dialog(context, R.style.Theme_Dialog_Share);
        dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(context.getString(R.string.more_title));
        dialog.getWindow().setWindowAnimations(R.style.AnimationBottomFade);
		
        
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_viewpager, null);
        viewPager = (ViewPager)view.findViewById(R.id.share_viewpager);
        indicatorLayout = (LinearLayout)view.findViewById(R.id.addmoments_ll);
        // Starts at one page; only the first page gets a grid adapter here, the others are filled
        // by SharePageListener when selected.
        int pageCount = 1;
        View fristView = LayoutInflater.from(context).inflate(R.layout.item_vp_content, null);
        GridView gridView = (GridView) fristView.findViewById(R.id.mymoment_listview);
			if (!titles.isEmpty()) {
				// A page holds at most 12 items, so only the first 12 go into the first grid.
				if (titles.size() > 12) {
					adapter = new IconLabelAdapter(context, titles.subList(0, 12), icons.subList(0, 12));
				} else {
					adapter = new IconLabelAdapter(context, titles, icons);
				}
				// Page count is the ceiling of size/12: 12 gives 1, 13 gives 2, 25 gives 3.
				if (titles.size() / 12 >= 1) {
					if (titles.size() % 12 > 0) {
						pageCount = titles.size() / 12 + 1;
					} else {
						pageCount = titles.size() / 12;
					}
				} 
				for (int i = 0; i < pageCount; i++) {
					if (i == 0) {
						pages.add(fristView);
					} else {
						View child = new View(context);
						child = LayoutInflater.from(context).inflate(
								R.layout.item_vp_content, null);
						pages.add(child);
					}
				}
				
				// A single page needs no dots, so the indicator row is hidden.
				if (pageCount == 1) {
					indicatorLayout.setVisibility(View.GONE);
				}
			}
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			gridView.setOnItemClickListener(itemClickListener);
			pagerAdapter = new ViewPagerAdapter2(pages);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(pageChangeListener);
			for (int i = 0; i < pages.size(); i++) {
				// One dot per page, each with a 5 dp left margin, built with the application
				// context.
				ImageView imageView = new ImageView(TApplication.appContext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = ScreenUtils.dpToPx(TApplication.appContext, 5.0F);
				imageView.setLayoutParams(params);
				indicators.add(imageView);
				indicatorLayout.addView(imageView);
			}
			updateIndicator(0);

		dialog.setContentView(view);
        
	}


    AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

	/**
	 * Flips between shown and hidden based on the dialog's current state.
	 */
	public void toggle(){
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}else{
				dialog.show();
			}
		}
	}

	
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public Boolean isShowing(){
		if(dialog != null && dialog.isShowing()){
			return true;
		}
		
		return false;
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Only opens the dialog; the actual share starts when an item is tapped.
	 */
	public void share() {
		show();
	}
}
