/*
 * Reads an id from the tag_post extra in initExtras, before initListeners runs. initListeners then
 * formats the user name and the current time into their text views, binds an empty rule list to a
 * RankListAdapter and starts LoadPermissionsTask with that id. The confirm button's listener is
 * attached afterwards, in initData.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.RankListAdapter;
import com.cybedor.diver.bean.SignUpRule;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * Shows the signed-in user, the current time and the sign-up rules loaded for an activity (its id under tag_post), with
 * a confirm button.
 */
public class CheckPermissionsActivity extends BaseBroadcastActivity {

	//views 
	private TitleView titleView;
	private TextView userNameView;
	private TextView dateView;
	private ListView permissionList;
	private Button confirmButton;
	
	//data
	private String account;
	/**
	 * Starts empty in initListeners; the adapter is built on this same list instance.
	 */
	ArrayList<SignUpRule> permissions;
	
	RankListAdapter adapter;

	//listener
	private View.OnClickListener clickListener = new PermissionsConfirmListener(this);
	
	/**
	 * Passes the activity twice, the HTTP_APPLYING message and true to LoadPermissionsTask.
	 */
	private void loadPermissions(String account) {
        TaskExecutor.execute(new LoadPermissionsTask(
        		this, CheckPermissionsActivity.this, 
        		getString(R.string.HTTP_APPLYING), 
        		true, account));
    }
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_check_permissions;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		dateView = (TextView) findViewById(R.id.current_date);
		userNameView = (TextView) findViewById(R.id.user_name);
		permissionList = (ListView) findViewById(R.id.signup_permissions_list);
		confirmButton = (Button) findViewById(R.id.done_confirm);
	}
	
	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.check_permissions_title));
		String userName = getString(R.string.check_permissions_name);
		// String.format puts the user name into the check_permissions_name pattern;
		// TApplication.getUserInfo must return a user at this point.
		userNameView.setText(String.format(userName, TApplication.getUserInfo().getUserName()));
		String date = getString(R.string.check_permissions_date);
		// The time is formatted once, when the screen is set up, and is not updated afterwards.
		dateView.setText(String.format(date, 
				DateUtil.formatCurrent("yyyy-MM-dd HH:mm")));
		permissions = new ArrayList<SignUpRule>();
		adapter = new RankListAdapter(this ,permissions);
		permissionList.setAdapter(adapter);
		// account is still null when no extras were passed, and it goes to the task as is.
		loadPermissions(account);
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		confirmButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void initExtras() {
		if(getIntent().getExtras() != null){
			account = getIntent().getExtras()
					.getString(getString(R.string.tag_post));
		}
	}
}
