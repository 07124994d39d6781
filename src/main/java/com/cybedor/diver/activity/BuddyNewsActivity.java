/*
 * Chat-style screen of buddy news messages. loadNews queues a BuddyNewsTask on the serial
 * executor. showNews with type 0 replaces the list and scrolls to the end, and with type 1
 * prepends older items. A ChatService broadcast of type buddy_news_message becomes a ChatShowBean
 * sent to the handler with what 6. onDestroy clears TApplication.serviceUser and queues the
 * clearing of this message type's notices, and onResume cancels a fixed notification.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MixedListAdapter;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.NotificationHelper;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class BuddyNewsActivity extends BaseActivity {

	protected TitleView titleBar;
	protected PullToRefreshListView refreshList;
	protected MixedListAdapter adapter;
	public ArrayList<ChatShowBean> news;

	/**
	 * Guards loadNews against overlapping requests. Only showNews with type 1 clears it.
	 */
	protected boolean loading;
	private int pageSize = 10;
	int nextIndex = 0;

	protected Handler handler = new BuddyNewsHandler(this);

	final void loadNews(int type, int startIndex, int pageSize, boolean refresh) {
		// A call made while loading is true is ignored. The flag takes the refresh argument, so
		// the first load (refresh false) does not block the next one.
		if (!loading) {
			loading = refresh;
			// Only a type 0 load shows a progress text. Type 1 loads run with an empty text.
			String progressText = (type == 0 ? getString(R.string.str_loading_wait) : "");
			SerialTaskExecutor.execute(new BuddyNewsTask(this, this, progressText, true, type, startIndex, pageSize));
		}
	}

	public void showNews(int type, int position, final ArrayList<ChatShowBean> items) {
		if (type == 0) {
			news.clear();
			news.addAll(items);
			if (null != news && news.size() > 0) {
				for (int i = 0; i < news.size(); i++) {

				}
			}
			// 刷新完成
			refreshList.onRefreshComplete();
			adapter.notifyDataSetChanged();
			// Selecting news.size() scrolls to the last row.
			refreshList.getRefreshableView().setSelection(news.size());
		} else if (type == 1) {
			// Older items go in front of the current ones, keeping their own order.
			news.addAll(0, items);
			// 刷新完成
			refreshList.onRefreshComplete();
			adapter.notifyDataSetChanged();
			loading = false;
			// Selects the row just above position. A position of 0 or less also shows the
			// no-history toast.
			refreshList.getRefreshableView().setSelection(position - 1);
			if (position <= 0) {
				ToastUtil.show(this, getString(R.string.str_no_history_data));
			}
		}
	}

	void addNews(ChatShowBean item) {
		news.add(item);
		adapter.notifyDataSetChanged();
		refreshList.getRefreshableView().setSelection(news.size());
	}

	/**
	 * Builds a message that is not the user's own, of type "27", with send status "1" and the
	 * current date and time as its extra. It is then handed to the handler rather than added to
	 * the list directly.
	 */
	private void sendNewsMessage(String endMsg) {
		ChatShowBean buddyNewsBean = new ChatShowBean();
		buddyNewsBean.setIsMine("0");
		buddyNewsBean.setMessage(endMsg);
		buddyNewsBean.setSendStatus("1");
		buddyNewsBean.setMessageType("27");
		buddyNewsBean.setUsername(getString(R.string.str_buddy_news));
		buddyNewsBean.setAttachment("0");
		buddyNewsBean.setExtra(DateUtil.currentDateTime());
		HandlerUtil.sendMessage(handler, 6, buddyNewsBean);
	}

	private void clearNotice(String type){
		SerialTaskExecutor.execute(new BuddyNewsUpdateRunnable(this, type));
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_buddy_news;
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.service.ChatService.getmessage")) {
			String buddy = intent.getStringExtra(getString(R.string.str_msg_type));
			if (!TextUtils.isEmpty(buddy)) {
				// Only messages typed buddy_news_message with non-empty text reach
				// sendNewsMessage.
				if (buddy.equals("buddy_news_message")) {
					String endMsg = intent.getStringExtra(getString(R.string.str_msg));
					if (!TextUtils.isEmpty(endMsg)) {
						sendNewsMessage(endMsg);
					}
				}
			}
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.listview);

	}

	@Override
	protected void initListeners() {
		loading = false;
		titleBar.setTitle(getString(R.string.str_buddy_news));
		// createNewsAdapter creates the list and the adapter, so it must run before setAdapter.
		createNewsAdapter();
		refreshList.getRefreshableView().setAdapter(adapter);
		// The create_chat broadcast is sent before the first load is queued.
		sendBroadcast(new Intent().setAction("com.cybedor.diver.service.ChatService.create_chat"));
		// First load is type 0 from index 0 with the page size of 10 and refresh false.
		loadNews(0, 0, pageSize, false);
	}

	@Override
	protected void initData() {		
		titleBar.setDefaultBackBtn();
		refreshList.setOnRefreshListener(new BuddyNewsRefreshListener(this));
	}

	@Override
	protected void initExtras() {
		if(getIntent().getExtras() != null){
			// When the screen was opened from a reminder, the login screen is started if needed.
			Boolean isClickReminder = Boolean.valueOf(getIntent().getExtras().getBoolean(getString(R.string.str_reminder),false));
			if(isClickReminder){
				ActivityNavigator.startLoginIfNeeded((Context) this);				
			}	
		}
	}
	

	protected void createNewsAdapter() {
		news = new ArrayList<ChatShowBean>();
		adapter = new MixedListAdapter(this, news);
	}

	@Override
	protected void onDestroy() {
		// The shared service user is cleared, and notices of the buddy_news_message type are
		// cleared on the serial executor.
		TApplication.serviceUser = null;
		clearNotice("buddy_news_message");
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The notification with this fixed id is cancelled each time the screen returns to the
		// foreground.
		new NotificationHelper().cancelNotification(this,19900523);
		
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
