/*
 * Shows the contact list as three fixed entries (system friends, group chat, company) followed by
 * contacts, all held in displayList and drawn by a TopicAdapter. initViews finds the views, and
 * initListeners creates the lists, inserts the fixed entries, binds the adapter and starts the
 * contact and new-friend loads. initData then wires the click, long-click, search and letter-index
 * listeners. The loading, counting and deleting are done by helper task, runnable and listener
 * objects that are given this activity and work on its package-private fields. Broadcasts and
 * results from other screens either trigger a reload or change a remark in place and re-sort the
 * list.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.bean.ContactBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 通讯录
 */
public class ContactsActivity extends BaseBroadcastActivity implements View.OnClickListener
{

	/*=================================== Views ====================================*/
	/**
	 * 标题栏
	 */
	private TitleView titleView;
	/**
	 * 列表视图
	 */
	ListView listView;

	/**
	 * 搜索框
	 */
	EditText searchEditText;
	private LetterIndexView letterIndexView;
	TextView letterHintView;

	TextView badgeView;

	/**
	 * 上下文
	 */
	Context context;


	/**
	 * 列表适配器
	 */
	TopicAdapter adapter;

	/**
	 * 特殊数据列表（系统好友）
	 */
	ArrayList<ContactBean3> specialList = null;

	/**
	 * 联系人列表
	 */
	ArrayList<ContactBean3> copyList = null;

	/**
	 * 好友列表
	 */
	ArrayList<ContactBean3> friendList = null;

	/**
	 * 显示数据列表
	 */
	ArrayList<ContactBean3> displayList = null;

	/**
	 * 数据处理器
	 */
	Handler handler = new ContactsCountHandler(this);

	/**
	 * Sets the unread count of the displayed row at position and redraws the list; position must
	 * lie inside displayList or get throws IndexOutOfBoundsException. While no search filters the
	 * list, index 0 is the system-friend entry added first by addSpecialEntries.
	 */
	void setItemValue(int position, int type) {
		ContactBean3 saveListBean = displayList.get(position);
		saveListBean.setUnreadCount(type);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示删除好友对话框
	 *
	 * @param user 好友账号
	 */
	final void showDeleteFriendDialog(final String user) {
		// context is assigned in initListeners, so this dialog can only be built after that has
		// run.
		ConfirmDialog dlg = new ConfirmDialog(context);
		dlg.setTitle(context.getString(R.string.identity_confirm));
		dlg.setContent(context.getString(R.string.contact_delete_msg));
		// The account to delete is handed to the confirm listener; the cancel listener only gets
		// the activity.
		dlg.setConfirmClickListener(new DeleteFriendConfirmListener(this, user));

		dlg.setCancelClickListener(new DeleteFriendCancelListener(this));

		dlg.show();
	}

    /**
     * 增加几个固定的选项（系统好友等）
     */
	private void addSpecialEntries() {
        // Three fixed entries with negative user ids and sort letter "!". They are collected in
        // specialList and then placed ahead of the real contacts.
        ContactBean systemFriendEntry = new ContactBean();
        systemFriendEntry.setUserId("-100");
        systemFriendEntry.setSortLetter("!");
        systemFriendEntry.setName(getString(R.string.system_friend));
        systemFriendEntry.setIconRes(R.drawable.system_friend_default);
        specialList.add(systemFriendEntry);

        ContactBean groupChatEntry = new ContactBean();
        groupChatEntry.setUserId("-110");
        groupChatEntry.setSortLetter("!");
        groupChatEntry.setName(getString(R.string.contact_main_hint));
        groupChatEntry.setIconRes(R.drawable.group_chat_default);
        specialList.add(groupChatEntry);

        ContactBean companyEntry = new ContactBean();
        companyEntry.setUserId("-120");
        companyEntry.setSortLetter("!");
        companyEntry.setName(getString(R.string.company));
        companyEntry.setIconRes(R.drawable.company_default);
        specialList.add(companyEntry);

        // Inserting at index 0 puts the fixed entries ahead of anything already in displayList;
        // when called from initListeners the list is still empty, so they become its first three
        // rows.
        displayList.addAll(0, specialList);
    }


	/**
	 * 刷新联系人数据，并保存通讯录条目数
	 */
	final void loadContacts() {
		// The saved count is displayList.size() turned into a String, so it counts every displayed
		// row, including the fixed entries when present; for example 3 fixed entries plus 20
		// contacts store "23".
		SerialTaskExecutor.execute(new ContactsRefreshRunnable(this));

		// 更新通讯录条目数
		TApplication.getConfig().setContactCount(displayList.size() + "");
		LoginManager.saveUser(TApplication.currentUser);
	}

	/*================================= Layout ================================================*/
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_contacts;
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// equals is called on getAction(), so every intent delivered here must carry an action.
		if (intent.getAction().equals("com.cybedor.diver.contanttab.getnewfriend")) {
			loadFriends();
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.deletefriendresult")) {
			DialogUtil.dismissDialog();
			// When the result extra is missing the default false is used, so a reply without it is
			// treated as a failed delete.
			Boolean state = intent.getBooleanExtra(getString(R.string.result), false);
			if (state == true) {
				ToastUtil.show(ContactsActivity.this, getString(R.string.contact_delete_message));
				// 刷新界面
				loadContactsData();
			} else {
				ToastUtil.show(ContactsActivity.this, getString(R.string.contact_delete_fail));
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.sendverifysuccess")) {
			// 刷新界面
			loadContactsData();
		}
		// The base class still handles every broadcast after the branches above.
		super.onBroadcastReceived(context, intent);
	}

	/**
	 * 更新好友的备注
	 *
	 * @param myId       好友账号
	 * @param remarkName 好友备注
	 */
	public void updateFriendRemark(String myId, String remarkName) {
		// Matches on user number, and every matching entry gets the remark; a null myId throws
		// NullPointerException on equals.
		for (ContactBean3 bean : friendList) {
			if (myId.equals(bean.getUserNo())) {
				bean.setRemark(remarkName);
			}
		}

		// Example of the sort below: with the three fixed entries and 10 contacts, displayList has
		// 13 items and only indices 3 to 12 are re-sorted; during a search that leaves out a fixed
		// entry, the whole list is sorted.
		FriendComparator cmp = new FriendComparator();
		// 排序
		Collections.sort(friendList, cmp);
		// The fixed entries lead displayList only while no search filters it.
		Collections.sort(displayList.subList(displayList.containsAll(specialList) ? specialList.size() : 0,
				displayList.size()), cmp);

		// The index is rebuilt after both sorts, so it is built from the new order before the list
		// is redrawn.
		adapter.buildIndex();
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview);
		listView = (ListView) findViewById(R.id.lv_contacts);


		searchEditText = (EditText) findViewById(R.id.et_contacts_search);
		letterIndexView = (LetterIndexView) findViewById(R.id.view_letter);
		letterHintView = (TextView) findViewById(R.id.tv_letter_hint);

		badgeView = (TextView) findViewById(R.id.tv_notify);
	}

	@Override
	protected void initListeners() {
		// Assigned before anything else because showDeleteFriendDialog and onClick read context.
		context = this;

		/**
		 * 初始化标题栏
		 */
		titleView.setTitle(R.string.contacts);

		// All four lists are created before the adapter; the adapter gets this same displayList
		// object, so only changes to it reach the screen and assigning a new list to displayList
		// would leave the adapter on the old one.
		copyList = new ArrayList<ContactBean3>();
		// 初始化好友列表
		friendList = new ArrayList<ContactBean3>();
		// 初始化数据
		displayList = new ArrayList<ContactBean3>();

		specialList = new ArrayList<ContactBean3>();
		// Needs specialList and displayList to exist already, since it adds to both.
		addSpecialEntries();

		// 设置列表适配器
		adapter = new TopicAdapter(context, displayList, false);
		listView.setAdapter(adapter);

		// 加载联系人数据
		loadContactsData();
		loadFriends();
	}

	@Override
	protected void initData() {
		//设置标题栏
		titleView.showBackBtn();
		// The right title button opens the add-contact flow through its listener.
		titleView.setRightImageBtn(R.drawable.add_contact, new AddContactClickListener(this));

		listView.setOnItemClickListener(new ContactItemClickListener(this));
		listView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
		searchEditText.addTextChangedListener(new ContactSearchWatcher(this));
		initLetterIndex();
	}

    /**
     * 实现字母选择效果
     */
    public void initLetterIndex() {
        // The letter index is made visible and given a SectionIndexListener that receives this
        // activity.
        letterIndexView.setVisibility(View.VISIBLE);
        // 设置选择监听器
        letterIndexView.initLetters(new SectionIndexListener(this));
    }

    public void markNewFriendsRead() {
        SerialTaskExecutor.execute(new FriendsRefreshRunnable(this));
    }

    public void loadFriends() {
        SerialTaskExecutor.execute(new NewFriendTipsRunnable(this));
    }

    public void syncFriendStatus() {
        TaskExecutor.execute(new ContactsCountTask(this));
    }

	/**
	 * 请求联系人数据
	 */
	public void loadContactsData() {
		//请求联系人数据
		TaskExecutor.execute(new ContactsLoadTask(this, this, getString(R.string.data_handling), true));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 9 with RESULT_OK and data updates one remark and re-sorts without
		// reloading; code 9 with result code 10 reloads everything; code 2 reloads only when the
		// returned changed flag is true.
		if (9 == requestCode && RESULT_OK == resultCode && data != null) {
			String remarkName = data.getStringExtra(getString(R.string.remark_name));
			String userNo = data.getStringExtra(getString(R.string.extra_data_user_no));
			updateFriendRemark(userNo, remarkName);
		} else if (9 == requestCode && 10 == resultCode) {
			//请求联系人数据
			loadContactsData();
		} else if (2 == requestCode && RESULT_OK == resultCode && data != null) {
			// A missing changed extra defaults to false, so no reload happens.
			boolean changed = data.getBooleanExtra(getString(R.string.extra_data_changed), false);
			if (changed) {
				//请求联系人数据
				loadContactsData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_newfriend_tips:
				Intent intent = new Intent();
				// First broadcasts a total of 0 to the message tab, then clears the unread count
				// of display row 0, marks new friends read in the background and only then opens
				// NewFriendsActivity.
				intent.putExtra(context.getString(R.string.sysmsg_banner_total), 0);
				intent.setAction("com.cybedor.diver.messagetab.newfriendtips");
				context.sendBroadcast(intent);
				setItemValue(0, 0);
				markNewFriendsRead();
				ActivityNavigator.startActivity(context, NewFriendsActivity.class);
				break;
			case R.id.rl_goto_confirm_center:
				ActivityNavigator.startActivity(this, ConfirmRecordActivity.class);
				break;
			case R.id.rl_goto_service_center:
				ActivityNavigator.startActivity(this, ServicesActivity.class);
				break;
		}
	}

	@Override
	protected void onStart() {
		// Runs on every start, including each return to this screen, before the base class's
		// onStart.
		syncFriendStatus();
		super.onStart();
	}


}
