/*
 * Shows the phone contacts held in the shared TApplication.chatMessages list and matches them
 * against friends. If that list already has entries they are shown at once, otherwise
 * PhoneNumSyncTask runs behind a loading dialog. After the contacts are shown, PhoneNumLoadThread
 * runs the friend match. handleResult closes the dialog and reloads from the shared list, or shows
 * a toast if the upload failed.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.NoteAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * 通讯录
 */
public class SelectPhoneNumActivity extends BaseActivity {

	private TitleView titleView;

	private ListView listView;

	NoteAdapter phoneAdapter;

	EditText searchEdit;

	/**
	 * Holds a local copy of the shared list, and the adapter set in showContacts reads from this
	 * copy.
	 */
	ArrayList<PhoneContactBean> contacts = new ArrayList<PhoneContactBean>();

	/**
	 * Created with the activity, and PhoneNumHandler processes its messages.
	 */
	Handler handler = new PhoneNumHandler(SelectPhoneNumActivity.this);

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_phone_num;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.common_listview);
		searchEdit = (EditText) findViewById(R.id.member_search_edit);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_all_contacts);
		// At first the adapter reads the shared list directly. showContacts replaces it with one
		// over the contacts copy.
		phoneAdapter = new NoteAdapter(this, TApplication.chatMessages);
		listView.setAdapter(phoneAdapter);
		loadContacts();
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		listView.setOnItemClickListener(new PhoneNumItemClickListener(SelectPhoneNumActivity.this));
		searchEdit.addTextChangedListener(new PhoneNumSearchWatcher(SelectPhoneNumActivity.this));
	}

	private void loadContacts() {
		// A null or empty shared list starts a sync instead.
		if (TApplication.chatMessages != null && TApplication.chatMessages.size() > 0) {
			showContacts();
		} else {
			DialogUtil.showDialog(this, getString(R.string.text_loading), new PhoneNumSyncTask(SelectPhoneNumActivity.this));
		}
	}

	final void showContacts() {
		contacts.clear();
		contacts.addAll(TApplication.chatMessages);
		phoneAdapter = new NoteAdapter(this, contacts);
		listView.setAdapter(phoneAdapter);
		// Matching runs only when there is at least one contact, otherwise a toast reports that
		// there are none.
		if (phoneAdapter.getCount() > 0) {
			matchFriends();
		} else {
			ToastUtil.show(SelectPhoneNumActivity.this, getString(R.string.no_contacts));
		}
	}

	private void matchFriends() {
		DialogUtil.showDialog(this, getString(R.string.text_loading), new PhoneNumLoadThread(SelectPhoneNumActivity.this));
	}

	final void handleResult(ResponseBean bean) {
		DialogUtil.dismissDialog();
		// bean and its status must be non-null. On success the copy is refilled from the shared
		// list, so the match results written there appear in the list.
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			contacts.clear();
			contacts.addAll(TApplication.chatMessages);
			phoneAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(SelectPhoneNumActivity.this, getString(R.string.upload_contacts_fail));
		}
	}

}
