/*
 * Shows the contacts held in TApplication.chatMessages and then runs PhoneContactFetchThread over
 * them. If that shared list already has entries, they are copied into contacts and shown at once.
 * Otherwise PhoneContactLoadTask runs first under a progress dialog. onContactsResult then copies
 * the shared list again after the fetch.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.StatusAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

// 通讯录联系人Activity
public class PhoneContactActivity extends BaseBroadcastActivity {
	private TitleView titleView;

	private ListView listView;

	EditText searchEdit;

	StatusAdapter adapter;

	ArrayList<PhoneContactBean> contacts = new ArrayList<PhoneContactBean>();

	Handler handler = new PhoneContactHandler(PhoneContactActivity.this);

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_phone_contact;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.list_phone_contacts);
		searchEdit = (EditText) findViewById(R.id.edit_title_bar_filter);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.addressBook);
		// The first adapter wraps the shared list directly; setupAdapter later swaps in one over
		// the local contacts copy.
		adapter = new StatusAdapter(PhoneContactActivity.this, TApplication.chatMessages);
		listView.setAdapter(adapter);
		loadContacts();
	}

	@Override
	protected void initData() {
		titleView.setupTitleBar();
		listView.setOnItemClickListener(new ContactItemClickListener2(PhoneContactActivity.this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(PhoneContactActivity.this));
	}

	private void loadContacts() {
		// A null or empty shared list triggers the load task; any entries skip straight to
		// setupAdapter.
		if (TApplication.chatMessages != null && TApplication.chatMessages.size() > 0) {
			setupAdapter();
		} else {
			DialogUtil.showDialog(PhoneContactActivity.this, getString(R.string.toast_submitting), new PhoneContactLoadTask(PhoneContactActivity.this));
		}
	}

	final void setupAdapter() {
		contacts.clear();
		contacts.addAll(TApplication.chatMessages);
		adapter = new StatusAdapter(PhoneContactActivity.this, contacts);
		listView.setAdapter(adapter);
		// The fetch starts only when at least one contact exists; an empty list just shows a
		// toast.
		if (adapter.getCount() > 0) {
			findFriendsByPhones();
		} else {
			ToastUtil.showToast(PhoneContactActivity.this, getString(R.string.not_available));
		}
	}

	private void findFriendsByPhones() {
		DialogUtil.showDialog(PhoneContactActivity.this, getString(R.string.toast_submitting), new PhoneContactFetchThread(PhoneContactActivity.this));
	}

	/**
	 * Closes the dialog in both branches. On success it recopies the shared list, so contacts
	 * reflects whatever the fetch left there.
	 */
	final void onContactsResult(ResponseBean responseBean) {
		DialogUtil.dismissDialog();
		if (responseBean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			contacts.clear();
			contacts.addAll(TApplication.chatMessages);
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(PhoneContactActivity.this, getString(R.string.empty));
		}
	}
}
