/*
 * Lists the friends that the caller passed in the intent, sorted by FriendComparator, and lets the
 * user pick one, search, or invite a contact. initExtras must run before initData, which binds
 * SectionAdapter to displayedFriends and userNo. showFriends switches between the list with its
 * letter index and the empty layout. The listeners built in initListeners all get this activity
 * and work on its package-visible fields.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.SectionAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择好友
 */
public class SelectFriendPKActivity extends BaseActivity {

	private LetterIndexView letterIndexView;

	private TitleView titleView;

	ListView listView;

	private Button inviteButton;

	EditText searchEdit;

	TextView tipView;

	SectionAdapter adapter;

	/**
	 * Holds the rows the adapter shows.
	 */
	ArrayList<ContactBean3> displayedFriends = null;

	/**
	 * Holds the source list from the intent. The adapter never sees it directly.
	 */
	ArrayList<ContactBean3> friendList = null;

	private Bundle extras;

	private LinearLayout emptyLayout;

	/**
	 * Stays "-1" without extras. It becomes null if extras exist but have no "UserNo" key, since
	 * Bundle.getString returns null for a missing key.
	 */
	private String userNo = "-1";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_select_friend;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.listview);
		searchEdit = (EditText) findViewById(R.id.member_search_edit);
		letterIndexView = (LetterIndexView) findViewById(R.id.letter_index_view);
		tipView = (TextView) findViewById(R.id.tip_textview);
		emptyLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		inviteButton = (Button) findViewById(R.id.add_contact_btn);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.add_friend_by_dive);
		// Bound to displayedFriends, which initExtras creates. showFriends refills that same list
		// in place and calls refresh, so the adapter never needs rebinding.
		adapter = new SectionAdapter(SelectFriendPKActivity.this, displayedFriends, userNo);
		listView.setAdapter(adapter);
		showFriends();
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		inviteButton.setOnClickListener(new AddContactClickListener2(SelectFriendPKActivity.this));
		listView.setOnItemClickListener(new FriendPickItemClickListener(SelectFriendPKActivity.this));
		searchEdit.addTextChangedListener(new FriendSearchWatcher(SelectFriendPKActivity.this));
		initLetterIndex();
	}

	/**
	 * Both lists start empty. With extras, friendList is replaced by the serialized list, which is
	 * null if the key is absent. showFriends then leaves every view as it is.
	 */
	@Override
	protected void initExtras() {
		extras = getIntent().getExtras();
		displayedFriends = new ArrayList<ContactBean3>();
		friendList = new ArrayList<ContactBean3>();
		if (extras != null) {
			userNo = extras.getString("UserNo");
			friendList = (ArrayList<ContactBean3>) extras.getSerializable(getString(R.string.key_data));
		}
		super.initExtras();
	}

	private void showFriends() {
		// An ArrayList prints "[]" only when it has no elements, so this branch is the empty case.
		// The list and index are hidden and the empty layout is shown.
		if (friendList != null && friendList.toString().equals("[]")) {
			letterIndexView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else if (friendList != null) {
			letterIndexView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			FriendComparator friendComparator = new FriendComparator();
			// Sorts friendList itself in place, so the copy below comes out in sorted order.
			Collections.sort(friendList, friendComparator);
			displayedFriends.clear();
			displayedFriends.addAll(friendList);
			adapter.refresh();
		}
	}

	public void initLetterIndex() {
		// Makes the index visible and gives it a listener bound to this activity.
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView.initLetters(new FriendLetterIndexListener(SelectFriendPKActivity.this));
	}

}
