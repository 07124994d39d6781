/*
 * Message list screen that shows conversation rows from messages through a MessageAdapter2, with a
 * search box, an empty layout and a share button. setListeners creates the lists and binds the
 * adapter, and getMessageList queues LoadContactsTask2. refreshList copies a new list into
 * allMessages and messages, redraws, toggles the empty layout and broadcasts the summed unread
 * count. Row taps and long taps go to listener classes that call back into openConversation,
 * clearConversation, refreshList and confirmDelete; openConversation, clearConversation and
 * updateStatus queue their work on SerialTaskExecutor.
 */
package com.cybedor.diver.view.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MessageAdapter2;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * 消息列表页
 */
public class MessageListView extends BaseCustomLayout {

	/**
	 * 列表
	 */
	private ListView listView;

	private TitleView titleView;

	/**
	 * 搜索框
	 */
	EditText searchInput;

	/**
	 * 空视图
	 */
	LinearLayout emptyLayout;

	private Button shareButton;

	/**
	 * 适配器
	 */
	public MessageAdapter2 adapter;

	/**
	 * Backs the adapter; refreshList with flag 1 refills it, and the item listeners index it by
	 * the tapped position.
	 */
	public ArrayList<ContactBean2> messages;

	/**
	 * Full copy used by refreshList for the empty check and the unread total.
	 */
	public ArrayList<ContactBean2> allMessages;

	public ArrayList<ContactBean2> pendingMessages;

	public ArrayList<ContactBean2> displayedMessages;

	SearchTask holder = null;

	public MessageListView(Context aContext) {
		super(aContext);
	}

	/**
	 * 删除确认提示
	 */
	void confirmDelete(final String aContact, final int aPosition) {
		// A new dialog per long press; the positive button carries aContact and aPosition to
		// ConfirmDeleteListener.
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(TApplication.appContext.getString(R.string.dive_temp_prompt));
		dialog.setMessage(TApplication.appContext
				.getString(R.string.dive_may_delete_conversation));
		dialog.setPositiveButton(TApplication.appContext.getString(R.string.dive_confirm),
				new ConfirmDeleteListener(this, aContact, aPosition));
		dialog.setNegativeButton(TApplication.appContext.getString(R.string.dive_cancel),
				new CancelDialogListener2(this));
		dialog.show();
	}

	void refreshList(final ArrayList<ContactBean2> aList,
			final int aFlag) {
		// Flag 1 replaces allMessages and messages with copies of aList, creating them if null;
		// any other flag, e.g. 0 after a row tap, keeps the lists and only redraws and recounts.
		if (aFlag == 1) {
			if (allMessages == null) {
				allMessages = new ArrayList<ContactBean2>();
			}

			if (messages == null) {
				messages = new ArrayList<ContactBean2>();
			}
			allMessages.clear();
			allMessages.addAll(aList);
			messages.clear();
			messages.addAll(allMessages);
		}
		if (this != null) {
			// The adapter is created over messages only once and then notified, so messages must
			// stay the same list instance.
			if (adapter == null) {
				adapter = new MessageAdapter2(context,
						messages);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			// The empty layout shows only when allMessages exists and is empty; a null allMessages
			// hides it.
			if (allMessages != null && allMessages.size() <= 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}

		// The unread total is the sum of every row's type, e.g. types 2, 0 and 1 broadcast 3;
		// nothing is sent while allMessages is null.
		int count = 0;
		if (allMessages != null) {
			for (int i = 0; i < allMessages.size(); i++) {
				count = count + allMessages.get(i).getType();
			}
			Intent intent = new Intent();
			intent.putExtra(TApplication.appContext.getString(R.string.dive_new_msg_num),
					count);
			intent.setAction("com.cybedor.diver.messagetab.newmessagetips");
			TApplication.appContext.sendBroadcast(intent);
		}
	}

	final void clearConversation(String aUserId) {
		SerialTaskExecutor
				.execute(new OpenChatRunnable(this, aUserId));
	}

	/**
	 * 打开对话
	 */
	final void openConversation(final String aDixunNumber) {
		// OpenChatTask clears the chat's unread state in LocalDataDao and launches LoadingActivity
		// with the jid it gets back.
		SerialTaskExecutor.execute(new OpenChatTask(this, aDixunNumber));
	}

	final void updateStatus(final String aDixunNumber, final int aPosition) {
		// RemoveContactTask gets the position and the dixun number and runs after any open or
		// clear work queued before it.
		SerialTaskExecutor.execute(new RemoveContactTask(this, aPosition,
				aDixunNumber));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.listView);
		searchInput = (EditText) findViewById(R.id.searchInput);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		shareButton = (Button) findViewById(R.id.addButton);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.new_message_view;
	}

	@Override
	protected void bindData() {
		shareButton.setOnClickListener(new ShareFriendClickListener(this));

		listView.setOnItemClickListener(new MessageItemClickListener(this));

		listView.setOnItemLongClickListener(new MessageItemLongClickListener(
				this));

		searchInput.addTextChangedListener(new SearchTextWatcher2(this));

	}

	@Override
	protected void setListeners() {
		titleView.setVisibility(View.GONE);
		// The lists are created here and the adapter is bound to messages, which later redraws
		// rely on.
		allMessages = new ArrayList<ContactBean2>();
		messages = new ArrayList<ContactBean2>();
		pendingMessages = new ArrayList<ContactBean2>();
		displayedMessages = new ArrayList<ContactBean2>();
		adapter = new MessageAdapter2(context,
				messages);
		listView.setAdapter(adapter);
	}

	/**
	 * 获取消息列表数据
	 */
	public void getMessageList() {
		// LoadContactsTask2 is queued on the serial executor behind any pending open, clear or
		// remove work.
		SerialTaskExecutor.execute(new LoadContactsTask2(
				this));
	}
}
