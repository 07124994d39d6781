/*
 * Offers several ways to add contacts: a text search, phone contacts, the zxing CaptureActivity,
 * group member selection, and a list of suggested contacts loaded by a task at startup. A search
 * runs in a ContactAddSearchThread behind a progress dialog. handleSearchResult passes any
 * non-empty result to NewFirendActivity under request code 74. onActivityResult closes this screen
 * when that flow, or the group flow under request code 80, reports RESULT_OK.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CardAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

public class ContactAddActivity extends BaseBroadcastActivity implements
		View.OnClickListener {

	private TitleView titleView;
	private EditText searchInput;
	private TextView searchButton;

	private TextView phoneContactButton;
	private TextView scanButton;
	private TextView groupButton;
	private CaculSizeListView contactList;

	/**
	 * Backing list for the CardAdapter shown in contactList.
	 */
	ArrayList<UserBean> contacts;
	CardAdapter adapter;

	Handler handler = new ContactAddHandler(this);

	void handleSearchResult(ResponseBean response) {

		// A non-success response is ignored here and shows no message.
		if (response.getStatus()
				.equals(ApiClient.RESPONSE_SUCCESS)) {
			ArrayList data = (ArrayList) response
					.getObject();
			// An empty list shows a not-found toast; otherwise the whole list is passed on as a
			// serializable extra.
			if (data.size() == 0) {
				ToastUtil.showToast(this, getString(R.string.contact_search_no_found));
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable(getString(R.string.RCE_ActivityResultBody), data);
				ActivityNavigator.startActivityForResultWithExtras(this,
						NewFirendActivity.class, bundle, 74);
			}
		}
	}

	private void searchContact(final String key) {
		DialogUtil.showDialog(this, getString(R.string.hint_searching),
				new ContactAddSearchThread(this, key));
	}

	private void loadReferrers() {
		ContactAddReferrersTask task = new ContactAddReferrersTask(ContactAddActivity.this);
		TaskExecutor.execute(task);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_contact_add;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
		searchInput = (EditText) findViewById(R.id.contact_search_content);
		searchButton = (TextView) findViewById(R.id.contact_search_button);
		phoneContactButton = (TextView) findViewById(R.id.contact_phone_add_button);
		scanButton = (TextView) findViewById(R.id.contact_scan_button);
		groupButton = (TextView) findViewById(R.id.contact_group_button);
		contactList = (CaculSizeListView) findViewById(R.id.contact_friend_list);

	}

	@Override
	protected void initListeners() {

		titleView.setTitle(getString(R.string.contact_add_friend));
		contacts = new ArrayList<UserBean>();
		adapter = new CardAdapter(ContactAddActivity.this, contacts);
		contactList.setAdapter(adapter);
		loadReferrers();
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		searchButton.setOnClickListener(this);
		phoneContactButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		groupButton.setOnClickListener(this);
		contactList.setOnItemClickListener(new ContactAddItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 74 && RESULT_OK == resultCode) {
			// A confirmed add in NewFirendActivity is passed on to this screen's caller as
			// RESULT_OK. A finished group flow closes this screen without setting a result.
			setResult(RESULT_OK);
			finish();
		} else if (80 == requestCode && RESULT_OK == resultCode) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_search_button: {
			// The text is trimmed, so input of only spaces counts as empty and shows the hint
			// instead of searching.
			final String searchText = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(searchText)) {
				ToastUtil.showToast(this,
						getString(R.string.contact_search_hint));
			} else {
				searchContact(searchText);
			}
			break;
		}

		case R.id.contact_phone_add_button: {
			ActivityNavigator.startActivity(this,
					PhoneContactActivity.class);
			break;
		}

		case R.id.contact_group_button: {
			Bundle bundle = new Bundle();
			// Message id "0" is passed to the group member picker, which reports back under
			// request code 80.
			bundle.putString(getString(R.string.RCE_MessageId), "0");
			ActivityNavigator.startActivityForResultWithExtras(this,
					SelectGroupMemberActivity.class, bundle, 80);
			break;
		}
		case R.id.contact_scan_button: {
			// The scan and phone contact screens are started without a request code, so their
			// outcome never reaches onActivityResult here.
			ActivityNavigator.startActivity(this, CaptureActivity.class);
			break;
		}
		default:
			break;
		}
	}
}
