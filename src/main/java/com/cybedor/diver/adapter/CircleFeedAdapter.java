/*
 * Backs a feed list of posts with pull-to-refresh, load-more, likes, comment deletion, post
 * deletion and resending of pending posts. The adapter holds the shared state (items, pageIndex,
 * loadState, pull distances, selectedPosition) that its helper listeners and tasks read and write
 * directly. Background work runs on plain threads or TaskExecutor. Results come back in one of two
 * ways: to feedHandler, which calls handleLike, handleDelete or removeComment on the handler's
 * thread, or to mainHandler, which the hosting screen supplies and which receives the refresh and
 * load-more results as code 4. getView picks a holder class from each post's image state and
 * reuses it through the row view's tag.
 */
package com.cybedor.diver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.contacts.PostHolder;
import com.cybedor.diver.interf.ItemClickListener;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.EventTracker;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.BaseListView;
import com.cybedor.diver.widget.LoadingView;

import java.util.ArrayList;

public class CircleFeedAdapter extends BaseAdapter {
	private final int scrollWhat = 100;
	Context context;
	public BaseListView listView;
	int firstVisibleItem;
	SharedPreferences prefs;
	ArrayList<PostBean> items;
	public int pageIndex;
	View headerView;
	LoadingView loadingView;
	View footerView;
	boolean loadingMore;
	public boolean refreshing;
	Handler mainHandler;
	/**
	 * 1 while a refresh or load-more request is in flight; the touch listener ignores pulls while
	 * it is 1, and refresh() puts it back to 0.
	 */
	int loadState;
	private final int hideLoadingWhat = 102;
	PopupWindow popupWindow;
	/**
	 * Position of the row last acted on through ItemActionListener, -1 until any row is touched;
	 * the popup buttons act on this position.
	 */
	int selectedPosition = -1;
	float touchY, touchStartY;
	/**
	 * moveDistance is the raw vertical finger travel in pixels since the first touch of the
	 * gesture; pullDistance is a quarter of it and becomes the header's top padding, e.g. a 200 px
	 * drag pads the header by 50 px.
	 */
	int moveDistance, pullDistance;
	/**
	 * Reused buffer for the header's getLocationOnScreen, so no new array is made on each touch
	 * event.
	 */
	int[] location = new int[2];
	/**
	 * True until the first event of a gesture records touchStartY; ACTION_UP sets it back.
	 */
	boolean firstTouch = true;
	/**
	 * The header's on-screen y in dp; a pull counts only while it is at least -35.
	 */
	int screenY;
	int refreshOffset = 75;
	/**
	 * True when the current user has not liked the selected post yet, so the popup action adds a
	 * like; false means the action removes it. ItemActionListener case 10 sets it and handleLike
	 * reads it.
	 */
	boolean praised = true;
	public TextView praiseText;

	public AbsListView.OnScrollListener scrollListener = new FeedScrollListener(this);

	private View.OnTouchListener touchListener = new PullTouchListener(this);

	Handler feedHandler = new FeedHandler(this);

	private ItemClickListener itemListener = new ItemActionListener(this);

	@SuppressLint("ClickableViewAccessibility")
	public CircleFeedAdapter(Context context, ArrayList<PostBean> items,
			BaseListView listView, Handler handler, View headerView,
			LoadingView loadingView, SharedPreferences prefs) {

		this.refreshing = false;
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.headerView = headerView;
		this.loadingView = loadingView;
		this.prefs = prefs;
		this.loadState = 0;

		this.firstVisibleItem = 0;
		this.listView.addHeaderView(headerView);

		mainHandler = handler;
		footerView = View.inflate(context.getApplicationContext(),
				R.layout.pull_to_refresh_footer, null);
		// The footer starts hidden; FeedScrollListener shows it (inflating a new one if
		// removeFooter dropped it) when the list reaches the bottom.
		footerView.setVisibility(View.GONE);
		this.listView.addFooterView(footerView);

		// The touch listener always returns false, so the list still gets the events and scrolls
		// normally.
		this.listView.setOnTouchListener(touchListener);

		this.listView.setOnScrollListener(scrollListener);

		// RefreshTask always requests page 1, so load-more starts from page 2.
		pageIndex = 2;
		loadingMore = false;
		initPopup();
	}

	final void setHeaderPadding(int p) {
		// Only the top padding changes, which pushes the header content down as the user pulls.
		headerView.setPadding(0, p, 0, 0);
	}

	private void initPopup() {

		// The popup is 200 by 65 dp, converted to pixels for this screen's density.
		int w = ScreenUtils.dpToPx(context, 200);
		int h = ScreenUtils.dpToPx(context, 65);

		View popView = View.inflate(context.getApplicationContext(),
				R.layout.view_comment_popu, null);
		popupWindow = new PopupWindow(popView, w, h);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.comment_view_amin);

		View windowItemFav = popView.findViewById(R.id.item_mine_op_fav);
		praiseText = (TextView) popView.findViewById(R.id.praise_text);
		View windowItemDel = popView.findViewById(R.id.item_mine_op_delete);
		// One listener serves both buttons and switches on the clicked view's id.
		PopupClickListener popupClickListener = new PopupClickListener(this);
		windowItemDel.setOnClickListener(popupClickListener);
		windowItemFav.setOnClickListener(popupClickListener);
	}

	final void startRefresh() {
		// Set to 1 before the thread starts, so further pulls are ignored while page 1 is being
		// fetched.
		loadState = 1;
		new Thread(new RefreshTask(this)).start();
	}

	final void fetchDetail(int distance) {
		new Thread(new ScrollAnimator(this, distance)).start();
	}

	public void refresh() {
		// Starts ProgressAnimator only if a pull refresh was in progress; in every case it clears
		// loadState and loadingMore and drops the footer, so the next scroll to the bottom can
		// load again.
		if (refreshing) {
			new Thread(new ProgressAnimator(this)).start();

		}

		loadState = 0;
		removeFooter();
		loadingMore = false;
	}

	public void removeFooter() {
		if (footerView != null) {
			listView.removeFooterView(footerView);
			// Nulled so that FeedScrollListener inflates a fresh footer the next time it loads
			// more.
			footerView = null;
		}
	}

	public void hideLoading() {
		// Code 102 with arg 0; FeedHandler hides the loading view only when it is currently shown.
		HandlerUtil.sendMessage(feedHandler, 102, Integer.valueOf(0));
	}

	void confirmDelete(final int pos) {
		Dialogs.showConfirmDialog(context, "",
				context.getString(R.string.warning_sure_delete),
				new ItemChoiceListener(this, pos));

	}

	void confirmDeleteComment(final int pos,final int subpos) {
		Dialogs.showConfirmDialog(context,
				context.getString(R.string.dialog_delete_comment_title),
				context.getString(R.string.warning_sure_delete),
				new ChoiceActionListener(this, pos, subpos));

	}

	void removeComment(int pos, int subpos, ResponseBean res) {
		// pos and subpos were captured when the request was sent, so they must still point at the
		// same post and comment when this runs.
		if (res.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			items.get(pos).getComments().remove(subpos);
			notifyDataSetChanged();

		} else {
			ToastUtil.show(context, res.getInfo());
		}
	}

	/**
	 * Runs PostCommentTask, which sends a comment delete request and posts the result as code 18
	 * to feedHandler, ending in removeComment(pos, subpos).
	 */
	final void postComment(int pos, int subpos, String articleId, String userId) {
		new Thread(new PostCommentTask(this, articleId, userId, pos, subpos)).start();
	}

	void handleLike(int pos, ResponseBean res) {
		if (res.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			EventTracker.onEvent("06_02");
			PostBean post = items.get(pos);

			// Unlike: every attachment by the current user is removed. i is stepped back after
			// each removal so the next element is not skipped; with likes by [u1, me, me], index 1
			// is removed twice and u1 stays.
			if (!praised) {
				for (int i = 0; i < post.getAttachments().size(); i++) {
					if (post.getAttachments().get(i).getUserId()
							.equals(TApplication.currentUser.getUserId())) {
						post.getAttachments().remove(i);
						i--;
					}
				}
				notifyDataSetChanged();
				return;
			}
			// Like: a new attachment is built from the current user and appended; nothing is added
			// when there is no current user.
			PraiseBean praise = null;
			praise = new PraiseBean();

			praise.setMessageId(post.getNickName());

			if (TApplication.currentUser != null) {
				UserInfo user = TApplication.currentUser;

				praise.setUserId(user.getUserId());
				praise.setNickName(user.getNickName());
				praise.setUserInfoId(post.getSummary());
				post.getAttachments().add(praise);
				notifyDataSetChanged();
			}

		} else {
			ToastUtil.show(context, res.getInfo());
		}
	}

	void deleteMessage(int pos, String userId, String articleId) {
		new Thread(new DataLoadTask(this, userId, articleId, pos)).start();
	}

	/**
	 * messageType is the row position: FeedHandler passes msg.arg1 from code 16. On success the
	 * post is removed, and when the list becomes empty the footer goes away and the activity's
	 * empty layout is shown, which needs context to be a CircleActivity.
	 */
	final void handleDelete(int messageType, ResponseBean res) {

		if (res.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			EventTracker.onEvent("06_04");

			items.remove(messageType);
			this.notifyDataSetChanged();

			if (items != null && items.size() < 1) {

				listView.removeFooterView(footerView);

				((CircleActivity) context).emptyLayout.setVisibility(View.VISIBLE);

			}

		}
	}

	final void deleteItem(int pos, String userId, String messageId) {
		new Thread(new DeleteItemTask(this, userId, messageId, pos)).start();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getImageState();
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostBean post = items.get(position);
		switch (post.getImageState()) {
			case 1:
				convertView = bindItemView(position, post,
						R.layout.item_circle_singleimg_listview,
						convertView, TextExpandItemView.class);
				break;
			case 2:
				convertView = bindItemView(position, post,
						R.layout.item_circle_mutilimg_listview,
						convertView, ImageGridItemView.class);
				break;

			case 0:
				convertView = bindItemView(position, post,
						R.layout.item_circle_singletext_listview,
						convertView, PostHolder.class);
				break;
			default:

				break;
		}
		return convertView;
	}

	private View bindItemView(int position, PostBean post, int layoutId,
			View convertView, Class<? extends PostHolder> holderClass) {
		PostHolder holder;
		if (convertView == null) {
			holder = newHolder(holderClass);
			convertView = holder.createView(context, layoutId, itemListener);
			convertView.setTag(holder);
		} else {
			holder = (PostHolder) convertView.getTag();
		}
		holder.position = position;
		holder.post = post;
		holder.bindData();
		return convertView;
	}

	private static PostHolder newHolder(
			Class<? extends PostHolder> holderClass) {
		PostHolder holder = null;
		try {
			holder = holderClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return holder;
	}

	final void submitComment(String filepath, String token, String addid,
			String exinfo, String address,int pos, String sign) {
		TaskExecutor.execute(new SubmitCommentRequest(this, filepath, pos, token,
				addid, exinfo, address, sign));
	}

	String joinResults(String[] urls, int position) {

		FriendCircleService friendCircleService = new FriendCircleService();

		ArrayList<String> urlList = new ArrayList<String>();
		for (int i = 0; i < urls.length; i++) {
			ResponseBean rb = friendCircleService.uploadFile(urls[i]);
			if (!rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {

				return null;
			}
			urlList.add((String) rb.getObject());
		}

		String str = "";
		for (int i = 0; i < urlList.size(); i++) {
			if (i == 0) {
				str += urlList.get(i);
			} else {
				str += "," + urlList.get(i);
			}
		}
		items.get(position).setImages(str);

		return str;
	}

	static void openImages(Context c, PostBean postBean, int imagePosition,int width) {
		// Each comma-separated image name is prefixed with the diver.file.url system property, or
		// a default base. pendingKeys is cleared first so no keys from an earlier browse remain.
		// width goes into activeCount, and ImageBrowseActivity opens with request code 30.
		ArrayList<String> keyList = new ArrayList<>();
		String images[] = postBean.getImages().split(",");
		for (int i = 0; i < images.length; i++) {
			keyList.add(System.getProperty("diver.file.url", "http://file.example") + images[i]);
		}
		TApplication.pendingKeys.clear();
		TApplication.pendingKeys.addAll(keyList);

		TApplication.activeCount = width;
		Bundle bundle = new Bundle();
		bundle.putBoolean(c.getString(R.string.intent_key_data), true);

		ActivityNavigator.startActivityForResultWithExtras(c,
				ImageBrowseActivity.class, bundle, 30);
	}

}
