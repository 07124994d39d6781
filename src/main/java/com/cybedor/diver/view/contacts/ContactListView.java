/*
 * Contacts screen that shows two header rows (new friends and group chat) above the friend list,
 * with a search box and a letter index for jumping. setListeners resets every list, binds a
 * TopicAdapter, adds the headers and starts LoadContactsTask, which fills friends and rebuilds
 * displayedContacts. bindData hands clicks, long clicks, search edits and letter touches to helper
 * classes that read and write this view's package-visible fields. displayedContacts is the list
 * the adapter shows; it is rebuilt as headerItems followed by friends, or during a search as
 * matching friends only. Deletes, removals and database refreshes run as tasks on TaskExecutor or
 * SerialTaskExecutor, and ContactsHandler redraws when RemoveFriendTask posts refreshWhat.
 */
package com.cybedor.diver.view.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 好友列表页
 */
public class ContactListView extends BaseCustomLayout {

	/**
	 * 列表
	 */
	public ListView listView;

	/**
	 * Hidden in setListeners, so this screen shows no title bar of its own.
	 */
	private TitleView titleView;

	/**
	 * 搜索框
	 */
	EditText searchInput;

	/**
	 * 字母索引
	 */
	LetterIndexView letterIndexView;

	/**
	 * 字母提示
	 */
	TextView letterHint;

	/**
	 * 空视图
	 */
	LinearLayout emptyLayout;

	/**
	 * Looked up by R.id.addButton and wired to AddContactClickListener in bindData.
	 */
	private Button addButton;

	/**
	 * 适配器
	 */
	public TopicAdapter adapter;

	public int position;

	/**
	 * 刷新消息标识
	 */
	int refreshWhat = 1;

	/**
	 * 头部列表
	 */
	public ArrayList<ContactBean3> headerItems = new ArrayList<ContactBean3>();

	/**
	 * 所有好友列表
	 */
	public ArrayList<ContactBean3> allContacts = new ArrayList<ContactBean3>();

	/**
	 * 好友列表
	 */
	public ArrayList<ContactBean3> friends = new ArrayList<ContactBean3>();

	/**
	 * 显示的列表
	 */
	public ArrayList<ContactBean3> displayedContacts = new ArrayList<ContactBean3>();

	/**
	 * 第一次加载
	 */
	boolean firstLoad = true;

	/**
	 * 删除的好友名字
	 */
	public String deletedName = "";

	/**
	 * ContactsHandler calls the no-argument Handler constructor, so it is tied to the Looper of
	 * the thread that builds this view; RemoveFriendTask posts refreshWhat to it.
	 */
	Handler handler = new ContactsHandler(this);

	public ContactListView(Context aContext) {
		super(aContext);
	}

	/**
	 * 提示是否删除好友
	 * 
	 * @param aContact
	 *            好友
	 */
	final void showDeleteDialog(ContactBean3 aContact) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		// Back key and outside taps close the dialog without deleting, the same as the negative
		// button.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(TApplication.appContext.getString(R.string.dive_temp_prompt));
		dialog.setMessage(TApplication.appContext.getString(R.string.dive_may_delete_friend));
		// The positive listener captures aContact, so confirming deletes exactly the row that was
		// long-pressed.
		dialog.setPositiveButton(new DeleteConfirmListener(this, aContact));
		dialog.setNegativeButton(new CancelDialogListener(this));
		dialog.show();
	}

	/**
	 * 添加好友、群聊入口
	 */
	final void loadHeaders() {
		// Nothing is cleared first: each call appends two new beans to headerItems and inserts all
		// of headerItems at the front of displayedContacts.
		ContactBean3 friend = new ContactBean3();
		// The userId "-100" routes taps to NewFriendsActivity, and head char "!" makes
		// LetterIndexListener jump to row 0.
		friend.setUserId("-100");
		friend.setHeadChar("!");
		friend.setNickName(TApplication.appContext.getString(R.string.dive_new_friend));
		// setSortOrder receives a drawable resource id here, not an ordering value.
		friend.setSortOrder(R.drawable.add_contacts);
		// The unread count is copied only when a MainActivity instance exists; otherwise counts
		// keeps its default.
		if (MainActivity.getInstance() != null)
			friend.setCounts(MainActivity.getInstance().baseUnreadCount);
		headerItems.add(friend);

		ContactBean3 group = new ContactBean3();
		group.setUserId("-130");
		group.setHeadChar("!");
		group.setNickName(TApplication.appContext.getString(R.string.dive_group));
		group.setSortOrder(R.drawable.add_group);
		headerItems.add(group);

		displayedContacts.addAll(0, headerItems);
		// The new adapter wraps the same displayedContacts list, so later in-place edits of it
		// show after notifyDataSetChanged.
		adapter = new TopicAdapter(context, displayedContacts, false);
		listView.setAdapter(adapter);
	}

	/**
	 * 刷新本地好友数据库信息
	 */
	final void notifyFriendsChanged() {
		// RefreshFriendsTask saves allContacts to the local database and then broadcasts a friends
		// refresh.
		SerialTaskExecutor.execute(new RefreshFriendsTask(this));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.contactListView);
		searchInput = (EditText) findViewById(R.id.searchInput);
		letterIndexView = (LetterIndexView) findViewById(R.id.letterView_LetterIndexView);
		letterHint = (TextView) findViewById(R.id.letterView_LetterHint);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		addButton = (Button) findViewById(R.id.addButton);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.contact_list_view;
	}

	@Override
	protected void bindData() {
		addButton.setOnClickListener(new AddContactClickListener(this));

		listView.setOnItemClickListener(new ContactItemClickListener(this));

		listView.setOnItemLongClickListener(new ContactItemLongClickListener(
				this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		setupLetterIndex();
	}

	/**
	 * 删除好友
	 * 
	 * @param contactBean3
	 *            好友
	 */
	public void deleteFriend(ContactBean3 contactBean3) {
		// The task gets the deleted-contact string as its message and inScreen true; success and
		// failure are handled inside DeleteFriendTask.
		TaskExecutor
				.execute(new DeleteFriendTask(this, context, context
						.getString(R.string.dive_deleted_contact), true,
						contactBean3));
	}

	/**
	 * 好友删除刷新
	 * 
	 * @param userNo
	 *            好友账号
	 */
	public void removeFriend(String userNo) {
		// RemoveFriendTask compares userNo against getUserInfoExtra of displayedContacts, not
		// against getUserNo.
		SerialTaskExecutor.execute(new RemoveFriendTask(this, userNo));
	}

	/**
	 * 更新好友备注
	 * 
	 * @param aUsername
	 *            好友账号
	 * @param aRemark
	 *            好友备注
	 */
	@SuppressLint("DefaultLocale")
	public void updateRemark(String aUsername, String aRemark) {
		try {
			// Every friend whose userNo equals aUsername gets the new note and recomputed pinyin;
			// a null aUsername throws, and the catch below only prints it.
			for (ContactBean3 bean : friends) {
				if (aUsername.equals(bean.getUserNo())) {
					bean.setNoteName(aRemark);
					bean.setPinyin(CryptoUtil.toPinyin(aRemark).toUpperCase());
					bean.setHeadPinyin(CryptoUtil.toPinyinInitials(aRemark)
							.toUpperCase());

					if (TextUtils.isEmpty(bean.getPinyin())) {
						bean.setHeadChar("#");
					} else {
						// The head char is the first pinyin letter if it lies in A to Z, else '#';
						// e.g. pinyin "ZHANG" gives "Z", while "3ABC" gives "#".
						char cHeader = bean.getPinyin().charAt(0);
						if (cHeader < 'A' || cHeader > 'Z') {
							cHeader = '#';
						}
						bean.setHeadChar(cHeader + "");
					}
				}
			}

			// After re-sorting, displayedContacts becomes headers plus all friends, which drops
			// any active search filter, and the index is rebuilt before the redraw.
			FriendComparator c = new FriendComparator();
			Collections.sort(friends, c);

			displayedContacts.clear();
			displayedContacts.addAll(friends);
			displayedContacts.addAll(0, headerItems);
			adapter.buildIndex();
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListeners() {
		titleView.setVisibility(View.GONE);
		searchInput.setHint(R.string.dive_seach_content);

		// Fresh list instances replace the field initializers, so the adapter built below must
		// wrap the new displayedContacts.
		allContacts = new ArrayList<ContactBean3>();
		friends = new ArrayList<ContactBean3>();
		displayedContacts = new ArrayList<ContactBean3>();
		headerItems = new ArrayList<ContactBean3>();
		// loadHeaders replaces this adapter at once with another one over the same list.
		adapter = new TopicAdapter(context, displayedContacts, false);
		listView.setAdapter(adapter);
		loadHeaders();
		getContactList();
	}

	public void refreshContacts() {
		// SyncContactsTask only marks every new-friend record read in LocalDataDao; it does not
		// reload the list.
		SerialTaskExecutor.execute(new SyncContactsTask(this));
	}

	/**
	 * 初始化字母视图监听
	 */
	public void setupLetterIndex() {
		letterIndexView.setVisibility(View.VISIBLE);
		// LetterIndexListener shows the touched letter in letterHint and scrolls listView to that
		// letter's row.
		letterIndexView.initLetters(new LetterIndexListener(this));
	}

	/**
	 * 获取好友列表数据
	 */
	public void getContactList() {
		TaskExecutor.execute(new LoadContactsTask(this));
	}
}
