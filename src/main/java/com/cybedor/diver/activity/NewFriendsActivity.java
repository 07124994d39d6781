/*
 * Shows incoming friend requests and reacts to chat service broadcasts about them. friendList is
 * the list FriendRequestAdapter was built on, and the broadcast handling edits its items in place
 * and then notifies the adapter. When sending a verification succeeds, resultChanged is set and a
 * RESULT_OK result carrying it is stored for the caller. Loads run as NewFriendsLoadTask on
 * SerialTaskExecutor.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FriendRequestAdapter;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

public class NewFriendsActivity extends BaseActivity {

	private TitleView titleView;
	ListView listView;
	ArrayList<ConfigBean> friendList;
	FriendRequestAdapter adapter;
	private boolean resultChanged;
	LinearLayout emptyLayout;
	private Button addButton;

	Handler handler = new NewFriendsHandler(this);

	private void showMessage(final String message) {
		final ConfirmDialog builder = new ConfirmDialog(this);
		builder.setTitle(getString(R.string.title));
		builder.setMessage(message);
		builder.setConfirmListener(new NewFriendsMessageListener(this));
		builder.show();
	}

	public ArrayList<String> requestIds;

	final void loadRequests() {
		SerialTaskExecutor.execute(new NewFriendsLoadTask(this));
	}

	final void markNewFriendsRead() {
		SerialTaskExecutor.execute(new MarkReadRunnable(this));
	}

	final void loadGroupInvites() {
		SerialTaskExecutor.execute(new NewFriendsLoadTask(this));
	}

	@Override
	protected int getLayoutResId() {
		// Besides returning the layout, this sends the getnewfriend broadcast with tab index 0
		// under the is_tab_index key. The same action makes onBroadcastReceived below reload
		// requests if this activity receives it.
		Intent intent = new Intent();
		intent.putExtra(TApplication.appContext.getString(R.string.is_tab_index), 0);
		intent.setAction("com.cybedor.diver.contanttab.getnewfriend");
		sendBroadcast(intent);
		return R.layout.activity_dive_site;
	}

	@Override
	protected void onBroadcastReceived(final Context context, final Intent intent) {
		try {
			// The three incoming-event actions (verify friend, agree to add group, receive invite)
			// only show the dialog_qiehuan_text dialog; the actions below dismiss it.
			if (intent.getAction().equals("com.cybedor.diver.service.ChatService.verifyfriend") || intent.getAction().equals("com.cybedor.diver.service.ChatService.agreeaddgroup") || intent.getAction().equals("com.cybedor.diver.service.ChatService.receiveinvite")) {
				DialogUtil.showDialog(this, getString(R.string.dialog_qiehuan_text));

			} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.sendverifysuccess")) {
				DialogUtil.dismissDialog();
				// The row index comes from the chatgroupposition extra and is 0 when the extra is
				// absent; e.g. position 2 sets friendList.get(2)'s last-login time to "3" and
				// redraws the list. An index outside the list throws, and the catch below prints
				// it.
				final int groupPosition = intent.getIntExtra(getString(R.string.chatgroupposition), 0);
				friendList.get(groupPosition).setLastLoginTime("3");
				adapter.notifyDataSetChanged();
				showMessage(getString(R.string.has_sent_addrequest));
				resultChanged = true;
				setResult(RESULT_OK, new Intent().putExtra(getString(R.string.runtimechange), resultChanged));
			} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.disconnect")) {

				DialogUtil.dismissDialog();
				ToastUtil.showToast(this, getString(R.string.service_disconnect));
			} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.agreesuccess")) {
				DialogUtil.dismissDialog();
				final int groupPosition = intent.getIntExtra(getString(R.string.chatgroupposition), 0);
				friendList.get(groupPosition).setLastLoginTime("3");
				adapter.notifyDataSetChanged();
				ToastUtil.showToast(this, getString(R.string.has_agree));
			} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.receiveresponse")) {
				DialogUtil.dismissDialog();
				// A refusal, or a missing isagree extra (which defaults to false), shows
				// request_failed and changes no row.
				final boolean isAgree = intent.getBooleanExtra(getString(R.string.isagree), false);
				if (isAgree) {
					final int groupPosition = intent.getIntExtra(getString(R.string.chatgroupposition), 0);
					friendList.get(groupPosition).setLastLoginTime("3");
					adapter.notifyDataSetChanged();
					ToastUtil.showToast(this, getString(R.string.has_agree));
				} else {
					showMessage(getString(R.string.request_failed));
				}
			} else if (intent.getAction().equals("com.cybedor.diver.contanttab.getnewfriend") || intent.getAction().equals("com.cybedor.diver.messagetab.newmessagetips")) {
				loadRequests();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.sightList);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		addButton = (Button) findViewById(R.id.addButton);
	}

	@Override
	protected void initListeners() {
		// State is reset here: resultChanged goes back to false, requestIds and friendList are new
		// lists, and the adapter is built on the new friendList so that later in-place edits show
		// after notifyDataSetChanged.
		resultChanged = false;
		titleView.setVisibility(View.VISIBLE);
		titleView.setTitle(getString(R.string.title_new_friend));
		requestIds = new ArrayList<String>();
		friendList = new ArrayList<ConfigBean>();

		adapter = new FriendRequestAdapter(this, friendList);
		listView.setAdapter(adapter);
		loadRequests();
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		addButton.setOnClickListener(new OpenContactsClickListener(this));
		titleView.setRightButton(getString(R.string.add), new NewFriendsTitleAddListener(this));
	}

}
