/*
 * Shows the user's friend list with a pinned new-friends entry, a letter index and a search box,
 * and keeps it in step with the server, the local store and app broadcasts. friends holds the
 * roster to show, headerFriends the pinned entry, and displayedFriends is the very list the
 * adapter reads. displayedFriends is rebuilt as header entries followed by friends whenever either
 * changes. Loading, saving, unread counts and deletion run as separate task classes that reach
 * back into these package-private fields. Each rebuild ends with adapter.buildIndex() and then
 * notifyDataSetChanged(), so the letter index matches the rows.
 */
package com.cybedor.diver.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.activity.MessageActivity;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;

public class ContactsFragment extends BaseFragment {
	private Button addButton;
	EditText searchEdit;
	private TitleView titleView;
	ListView listView;
	TopicAdapter adapter;
	LetterIndexView letterIndexView;
	TextView letterHintView;
	LinearLayout emptyView;
	private int newFriendsIndex;

	/**
	 * Holds only the new-friends entry made in addNewFriendsEntry; it is put in front of
	 * displayedFriends on every rebuild except a non-empty search.
	 */
	ArrayList<ContactBean3> headerFriends = null;
	/**
	 * Full roster from the last successful server load, before the state filter;
	 * SaveFriendsRunnable writes this list to the local store.
	 */
	ArrayList<ContactBean3> serverFriends = null;
	/**
	 * Friends actually shown: the state-filtered server list or the locally stored list, sorted by
	 * FriendComparator after a server load of two or more entries and after a remark change.
	 */
	ArrayList<ContactBean3> friends = null;
	/**
	 * Same instance handed to TopicAdapter, so it is changed in place with clear and addAll, never
	 * reassigned, so that the list view sees updates.
	 */
	ArrayList<ContactBean3> displayedFriends = null;

	/**
	 * Message code that FriendsHandler answers by rebuilding the index, redrawing and refreshing
	 * the host activity's unread count.
	 */
	int refreshCode = 1;

	private Handler handler = new FriendsHandler(this);

	@Override
	protected void bindViews() {
		titleView = (TitleView) rootView.findViewById(R.id.view_title);
		listView = (ListView) rootView.findViewById(R.id.listview_main_topic);
		searchEdit = (EditText) rootView.findViewById(R.id.edittext_topic_search);
		letterIndexView = (LetterIndexView) rootView.findViewById(R.id.view_li_index);
		letterHintView = (TextView) rootView.findViewById(R.id.txt_popUpWindow);
		emptyView = (LinearLayout) rootView.findViewById(R.id.layout_list_empty);
		addButton = (Button) rootView.findViewById(R.id.btn_main_blank);
	}

	@Override
	protected void bindListeners() {
		// The title-bar button and the blank-list button both open the same add-contact screen.
		titleView.setRightButton(R.drawable.titlebar_add_selector, new AddContactClickListener(this));
		addButton.setOnClickListener(new AddContactButtonListener(this));
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		listView.setOnItemLongClickListener(new FriendItemLongClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		setupLetterIndex();
	}

	@Override
	protected void initData() {
		searchEdit.setHint(R.string.see_topic_list);
		titleView.setTitle(R.string.bottom_tab_contact);

		// The lists are created before addNewFriendsEntry, which fills headerFriends and
		// displayedFriends, and before the adapter, which keeps a reference to displayedFriends.
		serverFriends = new ArrayList<ContactBean3>();
		friends = new ArrayList<ContactBean3>();
		displayedFriends = new ArrayList<ContactBean3>();
		headerFriends = new ArrayList<ContactBean3>();

		addNewFriendsEntry();

		adapter = new TopicAdapter(getActivity(), displayedFriends, false);
		listView.setAdapter(adapter);
		// Until this asynchronous load finishes, the list holds only the header entry.
		loadFriendList();
	}

	public void markNewFriendsRead() {
		// Only updates storage; handleBroadcast clears the on-screen count itself right after
		// calling this.
		SerialTaskExecutor.execute(new RefreshNewFriendsRunnable(this));
	}

	public void setupLetterIndex() {
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView.initLetters(new LetterIndexHandler(this));
	}

	@Override
	protected View createView() {
		// Assigns rootView as a side effect; bindViews looks every widget up in rootView, so this
		// must have run first.
		return rootView = View.inflate(getActivity(), R.layout.fragment_home_contact, null);
	}

	/**
	 * The dialog can be dismissed with back or an outside touch. Confirm calls deleteFriend for
	 * this friend, and cancel only dismisses.
	 */
	final void showFriendOptions(final ContactBean3 friend) {
		ConfirmDialog dialog = new ConfirmDialog(getActivity());
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(TApplication.appContext.getString(R.string.info));
		dialog.setMessage(TApplication.appContext.getString(R.string.delete_friends));
		dialog.setConfirmListener(new DeleteConfirmListener(this, friend));
		dialog.setCancelListener(new DeleteCancelListener(this));
		dialog.show();
	}

	// 列表顶部的“新的朋友”入口
	private void addNewFriendsEntry() {
		// userId "-100" marks this entry for FriendItemClickListener and handleBroadcast, and
		// headChar "!" lets LetterIndexHandler jump to row 0. The sort-order field carries a
		// drawable id.
		ContactBean3 contactBean = new ContactBean3();
		contactBean.setUserId("-100");
		contactBean.setHeadChar("!");
		contactBean.setNickName(TApplication.appContext.getString(R.string.notify_newfriends));
		contactBean.setSortOrder(R.drawable.contact_tab_new_friend);
		// The count arrives later from a background read and is written into this same object; it
		// appears on the list's next redraw.
		loadUnreadCount(contactBean);
		headerFriends.add(contactBean);
		// displayedFriends is still empty here, so afterwards it holds just the header entry.
		displayedFriends.addAll(0, headerFriends);
	}

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.messagetab.newfriendtips")) {
			// 当新的好友来时，更新未读好友数量
			int newFriendCount = 0;
			// Leaves the count at 0 when the top activity of the first running task is
			// NewFriendsActivity; otherwise it reads the count from the intent extra, defaulting
			// to 0.
			ActivityManager mActivityManager = (ActivityManager) TApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE);
			String runningActivity = mActivityManager.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getClassName();
			if (!runningActivity.equals("com.cybedor.diver.activity.NewFriendsActivity")) {
				newFriendCount = intent.getIntExtra(TApplication.appContext.getString(R.string.unread_friends_count), 0);
			}
			// Sets the count on each displayed row whose userId is "-100". While a search hides
			// the header there is no such row, and the header keeps its old count.
			if (displayedFriends != null && !displayedFriends.isEmpty()) {
				for (int i = 0; i < displayedFriends.size(); i++) {
					if ("-100".equals(displayedFriends.get(i).getUserId())) {
						displayedFriends.get(i).setCounts(newFriendCount);
					}
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.deletefriendresult")) {
			// 删除好友返回字段
			DialogUtil.dismissDialog();
			// A missing extra counts as failure.
			boolean sucess = intent.getBooleanExtra(TApplication.appContext.getString(R.string.delete_status), false);
			if (sucess) {
				ToastUtil.show(getActivity(), TApplication.appContext.getString(R.string.delete_friends_ok));
				loadFriendList();
				((MessageActivity) getActivity()).refreshUnreadCount();
			} else {
				ToastUtil.show(getActivity(), TApplication.appContext.getString(R.string.delete_friends_error));
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.sendverifysuccess")) {
			loadFriendList();
			// The same intent, extras included, is sent again under the getnewfriend action.
			intent.setAction("com.cybedor.diver.contanttab.getnewfriend");
			getActivity().sendBroadcast(intent);
		} else if (intent.getAction().equals("com.cybedor.diver.upDateHeadPortrait")) {
			loadFriendList();
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateui")) {
			loadFriendList();
		} else if (intent.getAction().equals("com.cybedor.diver.contanttab.getnewfriend")) {
			markNewFriendsRead();
			// Clears the count shown at newFriendsIndex. markNewFriendsRead marks all new friends
			// read in storage.
			headerFriends.get(newFriendsIndex).setCounts(0);
		}
		super.handleBroadcast(context, intent);
	}

	public void loadUnreadCount(ContactBean3 friend) {
		// The result is written into the given bean only; the list shows it after its next redraw.
		SerialTaskExecutor.execute(new UnreadCountTask(this, friend));
	}

	public void loadFriendList() {
		// FriendsLoadTask refreshes friends and displayedFriends and redraws the list when it
		// finishes.
		TaskExecutor.execute(new FriendsLoadTask(this));
	}

	final void saveFriendsCache() {
		// Persists serverFriends, not friends, and then broadcasts a refresh.
		SerialTaskExecutor.execute(new SaveFriendsRunnable(this));
	}

	@SuppressLint("DefaultLocale")
	public void updateFriendRemark(String userNo, String remark) {
		// Matches on userNo; every matching entry gets the new remark, and its pinyin fields are
		// regenerated from that remark in upper case.
		for (ContactBean3 contact : friends) {
			if (userNo.equals(contact.getUserNo())) {
				contact.setNoteName(remark);
				contact.setPinyin(CryptoUtil.toPinyin(remark).toUpperCase());
				contact.setHeadPinyin(CryptoUtil.toPinyinInitials(remark).toUpperCase());
				// The head char is the first pinyin character if it is A–Z, else '#'. For example,
				// pinyin "LI" gives "L", "9ZX" gives "#", and empty pinyin gives "#".
				if (TextUtils.isEmpty(contact.getPinyin())) {
					contact.setHeadChar("#");
				} else {
					char alpha = contact.getPinyin().charAt(0);
					if (!(alpha >= 'A' && alpha <= 'Z')) {
						alpha = '#';
					}
					contact.setHeadChar(new StringBuilder().append(alpha).toString());
				}
			}
		}

		// Resorting and rebuilding from friends also drops any active search filter from the
		// displayed rows.
		FriendComparator comparator = new FriendComparator();
		Collections.sort(friends, comparator);
		displayedFriends.clear();
		displayedFriends.addAll(friends);
		displayedFriends.addAll(0, headerFriends);
		adapter.buildIndex();
		adapter.notifyDataSetChanged();
	}

	public void deleteFriend(ContactBean3 friend) {
		TaskExecutor.execute(new DeleteFriendTask(this, getActivity(), getString(R.string.deleting), true, friend));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 9, when data is present the remark branch is taken whatever the result
		// code is; with no data, result code 10 triggers a full reload. Code 2 comes from
		// NewFriendsActivity, started by FriendItemClickListener.
		if (9 == requestCode && data != null) {
			// 当好友备注信息呗修改时
			String nickNames = data.getStringExtra(TApplication.appContext.getString(R.string.nicknames));
			updateFriendRemark(data.getStringExtra(TApplication.appContext.getString(R.string.userno)), nickNames);
		} else if (9 == requestCode && 10 == resultCode) {
			loadFriendList();
		} else if (2 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
			// 查看未读好友返回
			boolean yes = data.getBooleanExtra(getString(R.string.result), false);
			// A true result reloads the roster; otherwise the rows are only redrawn.
			if (yes) {
				loadFriendList();
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
