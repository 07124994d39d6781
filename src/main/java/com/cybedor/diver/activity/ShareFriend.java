/*
 * Shows the user's friends in a list with a letter index, so some can be picked to share an item
 * with. initListeners reads the shared item from the start intent, creates the friend list that
 * RecordAdapter displays and starts ShareFriendListTask to fill it. initData attaches the send,
 * invite, row-click and letter-index listeners, each of which holds this activity. The shareInfo
 * and hasShareInfo fields carry the shared item for those listeners.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.RecordAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class ShareFriend extends BaseActivity {

	private TitleView titleView;

	private LetterIndexView letterIndexView;

	ListView friendList;

	TextView letterHint;

	ArrayList<ContactBean3> friends = null;

	/**
	 * Starts as an empty ShareInfo, so it is not null when the intent has no matching extra.
	 */
	ShareInfo shareInfo = new ShareInfo();
	
	RecordAdapter adapter;

	/**
	 * Set by the first key found, so that later keys in the loop cannot overwrite the chosen item.
	 */
	boolean hasShareInfo = false;
	
	private Button inviteButton;

	LinearLayout bottomLayout;

	@Override
	protected int getLayoutResId() {
		return R.layout.group_add_friends_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);

		friendList = (ListView) findViewById(R.id.lv_friend);

		letterIndexView = (LetterIndexView) findViewById(R.id.letterView);

		letterHint = (TextView) findViewById(R.id.txt_letter);
		
		inviteButton = (Button) findViewById(R.id.button_confirm);
		
		bottomLayout = (LinearLayout) findViewById(R.id.ll_confirm_container);
	}

	@Override
	protected void initListeners() {
		if (getIntent().getExtras() != null) {
			// The screens that share name the shared item differently; the first name present is used.
			for (int key : new int[] { R.string.ext_bean, R.string.share_info, R.string.bundle_share_info, R.string.field_share_info }) {
				if (!hasShareInfo && getIntent().getExtras().containsKey(getString(key))) {
					hasShareInfo = true;
					// The value is cast to ShareInfo, so whichever key matches must hold a
					// ShareInfo.
					shareInfo = (ShareInfo) getIntent().getExtras().getSerializable(getString(key));
				}
			}
		}
		// Created before the adapter, because RecordAdapter is handed this list together with the
		// ListView.
		friends = new ArrayList<ContactBean3>();
		titleView.setTitle(R.string.activity_collected_award);
		adapter = new RecordAdapter(this, friends, friendList);
		friendList.setAdapter(adapter);
		loadFriends();		
	}

	@Override
	protected void initData() {
		// 返回按钮
		titleView.showBackButton();
		inviteButton.setOnClickListener(new ShareFriendAddListener(this));
		titleView.setRightTextButton(getString(R.string.txt_send),
				new ShareFriendSendListener(this));
		friendList.setOnItemClickListener(new ShareFriendItemClickListener(this));
		// The letter index is shown only here, after the other listeners, and gets its own
		// listener that holds this activity.
		initLetterIndex();
	}

	public void initLetterIndex() {
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView
				.initLetters(new ShareFriendIndexListener(this));
	}

	public void loadFriends() {
		// 请求网络数据
		TaskExecutor.execute(new ShareFriendListTask(this, this, getString(R.string.txt_data_loading), true));
	}


}
