/*
 * Lets the user pick contacts, with a search box, a letter index and a select-all toggle.
 * ContactsLoadTask2 fills the contact lists. The search watcher, the item listener and the letter
 * listener act on them through this activity's package-private fields. initExtras reads a mode:
 * "1" targets one contact by id, name and phone and starts SelectContactsFilterTask for it, while
 * "0" carries a message. When the chat service broadcasts that a request was sent, the dialog
 * closes, a toast is shown and the page finishes.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.RecordAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SelectContactsActivity extends BaseBroadcastActivity {
	/** Views **/
	TitleView titleView;
	Button sendButton;
	EditText searchInput;
	private LetterIndexView letterIndex;
	TextView emptyText;
	ListView listView;// 显示当前所有联系人
	RecordAdapter adapter;// 联系人适配器

	/**
	 * Read from keyMode, then intent_key_code, then ACTION.
	 */
	String mode;
	String targetId;
	String targetName;
	String targetPhone;

	String message;
	ArrayList<String> selectedIds;
	private boolean selectAll = false;// 默认非全选状态

	/**
	 * Both lists stay null until initListeners creates them. contacts is the list the adapter
	 * shows.
	 */
	ArrayList<ContactBean3> contacts = null;
	ArrayList<ContactBean3> filteredContacts = null;

	/** Methods **/
	private void requestContact(String userId) {
		// Runs through SerialTaskExecutor, while contacts load through TaskExecutor.
		SerialTaskExecutor.execute(new SelectContactsFilterTask(this, userId));
	}

	/**
	 * The first call puts every shown contact into selectedMap, keyed by its index in the whole
	 * list (filteredContacts). The next call clears the map.
	 */
	final void toggleSelectAll() {
		if (!selectAll) {
			for (int i = 0; i < contacts.size(); i++) {
				// A shown contact that is missing from filteredContacts gets the key -1, so
				// several such contacts would overwrite one another.
				adapter.selectedMap.put(filteredContacts.indexOf(contacts.get(i)), contacts.get(i));
			}
			selectAll = true;
		} else {
			adapter.selectedMap.clear();
			selectAll = false;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_select_contact2;
	}

	/** 
	 * 收到请求发送成功的广播后提示并关闭页面
	 */
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// Other broadcast actions only go on to the base class.
		if ("com.cybedor.diver.service.ChatService.sendrequestsuccess".equals(intent.getAction())) {
			DialogUtil.dismissDialog();
			ToastUtil.show(this, getString(R.string.operation_request_success));
			finish();
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) this.findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.contactListView);
		letterIndex = (LetterIndexView) findViewById(R.id.index);
		sendButton = (Button) findViewById(R.id.dropButton);
		searchInput = (EditText) findViewById(R.id.searchInput);
		emptyText = (TextView) findViewById(R.id.emptyText);
	}

	@Override
	protected void initListeners() {
		contacts = new ArrayList<ContactBean3>();
		filteredContacts = new ArrayList<ContactBean3>();
		searchInput.setHint(R.string.search_contact_hint);
		titleView.setTitle(R.string.select_contact);
		adapter = new RecordAdapter(this, contacts, listView);
		listView.setAdapter(adapter);
		loadContacts();
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		titleView.setRightBtn(getString(R.string.done), new SelectContactsConfirmListener(this));
		listView.setOnItemClickListener(new SelectContactsItemClickListener(this));
		sendButton.setOnClickListener(new SelectContactsClearListener(this));
		searchInput.addTextChangedListener(new SelectContactsSearchWatcher(this));
		initLetterIndex();
	}

	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		// The chat menu and the contact list name the mode and the message differently.
		mode = intent.getStringExtra(getString(R.string.keyMode));
		// A later key is tried only while mode is still null, so the first non-null value wins.
		for (int key : new int[] { R.string.intent_key_code, R.string.ACTION }) {
			if (mode == null) {
				mode = intent.getStringExtra(getString(key));
			}
		}
		// Any other mode leaves the target fields and the message null.
		if ("1".equals(mode)) {
			targetId = intent.getStringExtra(getString(R.string.keyId));
			targetName = intent.getStringExtra(getString(R.string.keyName));
			targetPhone = intent.getStringExtra(getString(R.string.keyPhone));
			requestContact(targetId);
		} else if ("0".equals(mode)) {
			message = intent.getStringExtra(getString(R.string.keyMsg));
			// Falls back to the intent_key_username extra when keyMsg is absent.
			if (message == null) {
				message = intent.getStringExtra(getString(R.string.intent_key_username));
			}
		}
	}

	public void initLetterIndex() {
		letterIndex.setVisibility(View.VISIBLE);
		letterIndex.initLetters(new SelectContactsLetterListener(this));
	}

	public void loadContacts() {
		TaskExecutor.execute(new ContactsLoadTask2(this, this, getString(R.string.retrieve), true));// 获取联系人
	}
}
