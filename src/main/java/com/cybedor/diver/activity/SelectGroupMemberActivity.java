/*
 * Lets the user pick friends, either to build a new group or, when the select type is "1", to add
 * members to an existing group given by id. MemberLoadTask fills the friend lists, and
 * RecordAdapter keeps the picks in its selectedMap. updateSelectedGrid copies those picks into a
 * one-row grid of avatars. prepareGroupInfo turns the picks into a group name, a JSON member list
 * and a random portrait path. createGroup reads those fields, so prepareGroupInfo must succeed
 * first. Network work runs through TaskExecutor or, for group requests, the serial queue.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageGridSimpleAdapter;
import com.cybedor.diver.adapter.RecordAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.groupchat.GroupInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群聊/邀请群聊成员
 */
public class SelectGroupMemberActivity extends BaseActivity {

	/**
	 * Holds the rows shown by memberAdapter, which may be the filtered search result.
	 */
	ArrayList<ContactBean3> friends = null;

	private LetterIndexView letterIndexView;

	private TitleView titleView;

	ListView listView;

	private Button confirmButton;

	private ImageGridSimpleAdapter selectedAdapter;

	EditText searchEdit;

	TextView tipView;

	private GridView selectedGrid;

	private ArrayList<ContactBean3> selectedFriends;

	RecordAdapter memberAdapter; // 选择成员

	/**
	 * Holds the whole friend list. updateSelectedGrid uses its order, so search filtering doesn't
	 * drop picks from the grid.
	 */
	ArrayList<ContactBean3> friendCache = null;

	String groupName; //群名称

	String portraitPath; //群头像

	/**
	 * Each entry is {"userJID": user number, "userNickname": nick}, rebuilt by each
	 * prepareGroupInfo call.
	 */
	JSONArray memberArray;

	boolean hasInitialized = false;

	/**
	 * When sourceType is "1", targetId is the existing group's id.
	 */
	String targetId, sourceType;

	String sourceName;

	ArrayList<String> selectedIds;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_group_select_friend;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.common_listview);
		letterIndexView = (LetterIndexView) findViewById(R.id.letter_index_view);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		searchEdit = (EditText) findViewById(R.id.member_search_edit);
		selectedGrid = (GridView) findViewById(R.id.selected_gridview);
		tipView = (TextView) findViewById(R.id.tip_textview);

	}

	@Override
	protected void initData() {
		// These lists and adapters are created here, so initViews must have run already.
		friends = new ArrayList<ContactBean3>();
		friendCache = new ArrayList<ContactBean3>();
		memberArray = new JSONArray();
		searchEdit.setHint(R.string.text_search);
		titleView.setTitle(R.string.text_select_contact);
		memberAdapter = new RecordAdapter(SelectGroupMemberActivity.this, friends,listView);
		listView.setAdapter(memberAdapter);
		selectedFriends = new ArrayList<ContactBean3>();
		selectedAdapter = new ImageGridSimpleAdapter(SelectGroupMemberActivity.this, selectedFriends);
		selectedGrid.setAdapter(selectedAdapter);
		loadFriends();
	}
	
	@Override
	protected void initExtras() {
		Intent intent = getIntent();
        sourceType = intent.getStringExtra(getString(R.string.param_selecttype));
        // The group screens name the select type, group id and owner nick differently.
        for (int key : new int[] { R.string.intent_data_type, R.string.add_group_activity_type }) {
            // A fallback key is read only while sourceType is still null, so the first key that
            // holds a value wins.
            if (sourceType == null) {
                sourceType = intent.getStringExtra(getString(key));
            }
        }
		// Only type "1" reads a target group, using the same fallback pattern. A non-empty id also
		// starts loading that group's excluded users.
		if ("1".equals(sourceType)){
			targetId = intent.getStringExtra(getString(R.string.param_country));
			if (targetId == null) {
				targetId = intent.getStringExtra(getString(R.string.intent_data_groupid));
			}
			sourceName = intent.getStringExtra(getString(R.string.param_title));
			if (sourceName == null) {
				sourceName = intent.getStringExtra(getString(R.string.intent_data_alias));
			}
			if (!TextUtils.isEmpty(targetId)) {
				requestGroupInfo(targetId);
			}
		}
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		listView.setOnItemClickListener(new MemberToggleItemClickListener(SelectGroupMemberActivity.this));
		confirmButton.setOnClickListener(new MemberConfirmClickListener(SelectGroupMemberActivity.this));
		searchEdit.addTextChangedListener(new MemberSearchWatcher(SelectGroupMemberActivity.this));
		initLetterIndex();
	}


	// 创建群参数
	final boolean prepareGroupInfo() {
		String tempName = "";
		// With no picks, tempName stays "", so groupName is empty and the method returns false.
		if (memberAdapter.selectedMap != null && memberAdapter.selectedMap.size() > 0) {
			Set<Integer> set = memberAdapter.selectedMap.keySet();
			// tempName is always empty here, so the name always starts with the current user's
			// nick.
			if (TextUtils.isEmpty(tempName)) {
				tempName = TApplication.currentUser.getNickName();
			}
			memberArray = new JSONArray();
			for (Integer item : set) {
				ContactBean3 contactBean = memberAdapter.selectedMap.get(item);
				// For example, if the user "Ann" picks "Bo" and "Cy", the name is "Ann、Bo、Cy", in
				// the keySet's iteration order.
				tempName += "、" + contactBean.getNickName();
				try {
					JSONObject userObject = new JSONObject();
					userObject.put("userJID", contactBean.getUserNo());
					userObject.put("userNickname", contactBean.getNickName());
					memberArray.put(userObject);
				} catch (JSONException e) {
					// A member whose JSON fails is left out, and the loop goes on with the rest.
					e.printStackTrace();
				}
			}
		}

		groupName = tempName;
		// Math.random()*10 lies in [0,10), so after +1 and truncation the index is 1 to 10. For
		// example, 0.37 gives 4.7, then 4, then "/upload/group_portrait/4.png".
		portraitPath = "/upload/group_portrait/" + (int) ((Math.random() * 10) + 1) + ".png";

		return !(TextUtils.isEmpty(groupName));
	}

	/**
	 * Runs GroupAddMembersTask behind a "creating group" progress message.
	 */
	void showCreating(Context context) {
		String msg = getString(R.string.creating_group);
		GroupAddMembersTask task = new GroupAddMembersTask(SelectGroupMemberActivity.this, context, msg, true, context);
		TaskExecutor.execute(task);
	}

	/**
	 * Runs GroupCreateTask behind a "submitting" progress message.
	 */
	void showSubmitting(Context context) {
		String msg = getString(R.string.text_submitting);
		GroupCreateTask task = new GroupCreateTask(SelectGroupMemberActivity.this, context, msg, true, context);
		TaskExecutor.execute(task);
	}

	// 请求创建群
	private void createGroup(String imManageNo){
		// Fills GroupInfo from fixed defaults plus groupName and portraitPath from
		// prepareGroupInfo. imManageNo becomes the group's name field.
		GroupInfo info = new GroupInfo();
		info.setGroupNumbers("1");//群成员数
		info.setMaxUsers("40");//最大群成员数
		info.setNaturalName(groupName);//群名称，默认自己的名字+选择的所有成员的昵称   groupName在 prepareGroupInfo()中已经获取
		info.setDescription("");
		info.setPortrait(portraitPath);
		info.setName(imManageNo);
		info.setNotice("");
		info.setAffiliation("1");
		info.setOfficialFlag("0");
		String cs = CryptoUtil.toPinyin(groupName).toUpperCase();
		info.setSortKey(cs);
		// 首字符不在 A-Z 之间时归入 #
		char ch = info.getSortKey().charAt(0);
		if (ch < 'A' || ch > 'Z'){
			ch = '#';
		}
		info.setSectionLetter(ch + "");
		GroupRequestRunnable grr = new GroupRequestRunnable(SelectGroupMemberActivity.this,info);
		SerialTaskExecutor.execute(grr);// 加入到后台队列执行
	}

	/**
	 * Queues loading of the users to exclude for this group id.
	 */
	void requestGroupInfo(String groupID) {
		ExcludedUsersLoadRunnable elr = new ExcludedUsersLoadRunnable(SelectGroupMemberActivity.this, groupID);
		SerialTaskExecutor.execute(elr);// 加入到后台队列执行
	}

	/**
	 * Rebuilds selectedFriends from the selectedMap values, in the order of the whole list
	 * (friendCache), so friends hidden by the search stay in the grid.
	 */
	public void updateSelectedGrid() {
		if (selectedFriends != null && selectedFriends.size() > 0) {
			selectedFriends.clear();
		}
		for (int i = 0; i < friendCache.size(); i++) {
			// containsValue scans the map once for each cached friend, and matching goes by
			// ContactBean3.equals.
			if (memberAdapter.selectedMap.containsValue(friendCache.get(i))) {
				selectedFriends.add(friendCache.get(i));
			}
		}
		// Width left for the grid is the screen width minus 40dp minus 40px, and each column is
		// one eighth of that. For example, a 1080px screen at density 3 gives 1080 − 120 − 40 =
		// 920, so columns are 115px. Three picks then give 3·115 + 3·10 = 375px.
		int cellWidth = ScreenUtils.getScreenWidth(SelectGroupMemberActivity.this) -
				ScreenUtils.dpToPx(SelectGroupMemberActivity.this, 40.0F) - 40;
		int gridColumWidth = cellWidth / 8;
		int gridWidth = selectedFriends.size() * gridColumWidth + selectedFriends.size() * 10;
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		selectedGrid.setLayoutParams(params);
		selectedGrid.setColumnWidth(gridColumWidth);
		selectedGrid.setHorizontalSpacing(10);
		selectedGrid.setVerticalSpacing(10);
		selectedGrid.setStretchMode(GridView.NO_STRETCH);
		// One column for each pick keeps every avatar in a single row. With zero picks the width
		// and the column count are both 0.
		selectedGrid.setNumColumns(selectedFriends.size());
		selectedAdapter.notifyDataSetChanged();
	}

	public void initLetterIndex() {
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView.initLetters(new MemberLetterIndexListener(SelectGroupMemberActivity.this));
	}

	public void loadFriends() {
		MemberLoadTask task = new MemberLoadTask(SelectGroupMemberActivity.this,SelectGroupMemberActivity.this,
				getString(R.string.text_loading),true);
		TaskExecutor.execute(task);
	}

}
