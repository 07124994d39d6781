/*
 * Shows friend entries handed in by the caller through an intent extra. initExtras takes the list
 * from the RCE_ActivityResultBody extra, the adapter shows it, and item taps go to
 * FriendItemClickListener. addFriend queues an OpenFriendRunnable for a given id on
 * SerialTaskExecutor. A result for request code 73 with RESULT_OK closes this screen and passes
 * RESULT_OK on to its caller.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CategoryAdapter2;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * 新的朋友
 * 
 * @ClassName: NewFirendActivity
 * 
 */
public class NewFirendActivity extends BaseActivity {

	private TitleView titleView;
	private ListView listView;
	ArrayList<ConfigBean> friendList;
	private CategoryAdapter2 adapter;
	Bundle extras;
	ArrayList<String> ids = new ArrayList<String>();

	final void addFriend(final String id) {
		SerialTaskExecutor.execute(new OpenFriendRunnable(this, id));
	}

	private void loadFriendIds() {
		// Hands LoadFriendsTask to DialogUtil.showDialog together with the dialog_text message.
		DialogUtil.showDialog(this, getString(R.string.dialog_text), new LoadFriendsTask(this));

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_new_friends;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.newFriendList);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getResources().getString(R.string.newfriend));
		loadFriendIds();
		adapter = new CategoryAdapter2(this, friendList);
		listView.setAdapter(adapter);
		DialogUtil.dismissDialog();
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		listView.setOnItemClickListener(new FriendItemClickListener(this));
	}

	@Override
	protected void initExtras() {
		// friendList starts as an empty list and is replaced only when extras exist.
		// Bundle.getSerializable returns null for a missing key, so friendList can then become
		// null.
		friendList = new ArrayList<ConfigBean>();
		extras = getIntent().getExtras();

		if (extras != null) {
			friendList = (ArrayList<ConfigBean>) extras.getSerializable(getString(R.string.RCE_ActivityResultBody));
		}
		super.initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 73 with RESULT_OK ends this screen; every result, including that one, still
		// reaches super.
		if (requestCode == 73 && RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
