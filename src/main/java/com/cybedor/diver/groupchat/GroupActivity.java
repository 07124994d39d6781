/*
 * Shows a searchable list of GroupInfo entries with a letter index, and reloads it on every resume
 * and whenever ChatService's updateui broadcast arrives. initListeners creates both lists and
 * binds the adapter to members; initData then attaches the back, add, item-click, search and index
 * handlers, each given this activity. Loading runs on TaskExecutor through GroupListLoader.
 */
package com.cybedor.diver.groupchat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseBroadcastActivity;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class GroupActivity extends BaseBroadcastActivity {

	ListView listView;
	MemberAdapter adapter;
	private TitleView titleView;
	private LetterIndexView letterIndex;
	TextView emptyView;
	ArrayList<GroupInfo> allMembers;
	ArrayList<GroupInfo> members;
	EditText searchInput;

	/**
	 * Runs on SerialTaskExecutor, unlike loadGroups, which uses TaskExecutor.
	 */
	final void saveGroupList() {
		SerialTaskExecutor.execute(new SaveGroupListRunnable(this));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_group;
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// getAction must be non-null here; other actions go to the base class unchanged.
		if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateui")) {
			loadGroups();
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		listView = (ListView) findViewById(R.id.list_view);
		letterIndex = (LetterIndexView) findViewById(R.id.letter_index_view);
		emptyView = (TextView) findViewById(R.id.empty_indicator);
		searchInput = (EditText) findViewById(R.id.search_input);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.group);
		allMembers = new ArrayList<GroupInfo>();
		members = new ArrayList<GroupInfo>();
		// Only members is bound to the adapter, so allMembers is never shown directly; both lists
		// are replaced whenever initListeners runs.
		adapter = new MemberAdapter(GroupActivity.this, members, listView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new FinishClickListener(this));
		titleView.setRightImage(R.drawable.grp_add_member, new AddMemberClickListener(this));
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		searchInput.addTextChangedListener(new GroupSearchWatcher(this));
		initLetterIndex();
	}

	public void initLetterIndex() {
		letterIndex.setVisibility(View.VISIBLE);
		letterIndex.initLetters(new IndexOverlayListener(this));
	}

	public void loadGroups() {
		TaskExecutor.execute(new GroupListLoader(this));
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK to the caller before finishing.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onResume() {
		// loadGroups is queued before super.onResume, so every return to this screen starts a
		// fresh load.
		loadGroups();
		super.onResume();
	}
}
