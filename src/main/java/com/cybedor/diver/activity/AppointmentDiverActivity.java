/*
 * Shows the current user's appointments (ActivityBean) in a pull-to-refresh list, optionally
 * narrowed to one buddy id. initExtras reads the guest and read-only flags and the buddy id.
 * createListAdapter and bindActionButtons depend on those flags, so initExtras must have run
 * before them. initListeners shows a loading footer, opens the per-user prefs, builds the adapter
 * and requests the first page through AppointmentListTask. The single appointments list backs the
 * adapter, and the broadcast and activity-result handlers change it in place and then call
 * notifyDataSetChanged.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DiverListAdapter3;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.LoadingFooterView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 预约列表
 */
public class AppointmentDiverActivity extends BaseActivity {

	protected TitleView titleBar;
	protected ImageMoveView imageMoveView;
	protected PullToRefreshListView refreshList;
	protected BaseAdapter adapter;
	protected ArrayList<ActivityBean> appointments;
	protected Bundle extras;
	protected LinearLayout emptyLayout;
	protected Button actionButton;
	protected SharedPreferences prefs;
	protected LinearLayout listContainer;
	protected String hintText;

	/**
	 * isGuest and isReadOnly come from the intent extras. If either is true, the create view is
	 * hidden, no search button is added and the adapter receives null instead of prefs.
	 */
	Boolean isGuest = false;
	ArrayList<Object> pendingItems;
	boolean isReadOnly = false;

	/**
	 * Starts at 1 and is passed as the first (page) argument of loadAppointments on the first
	 * load.
	 */
	protected int page = 1;

	/**
	 * 跳转到该Activity所关注的bid
	 */
	protected String buddyId = "";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_list;
	}

	/**
	 * Hands the request to TaskExecutor as an AppointmentListTask. pageSize is passed as a string,
	 * e.g. "10" from initListeners.
	 */
	public void loadAppointments(int page, String pageSize, boolean append, boolean useCache, String buddyId) {
		TaskExecutor.execute(new AppointmentListTask(this, page, pageSize, buddyId, append, useCache));
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// A local placeholder (together_id, type "1") is matched by its content and takes the id,
		// type and image from the broadcast. Only the first match is updated.
		if ("com.cybedor.diver.activity.buddy".equals(intent.getAction())) {
			for (int i = 0; i < appointments.size(); i++) {
				if (appointments.get(i).getId().equals(getString(R.string.together_id))
						&& appointments.get(i).getType().equals("1")
						&& appointments.get(i).getContent().equals(intent.getStringExtra(getString(R.string.together_request_photo)))) {
					appointments.get(i).setId(intent.getStringExtra(getString(R.string.together_uniqueCode)));
					appointments.get(i).setType(intent.getStringExtra(getString(R.string.together_type)));
					appointments.get(i).setImg(intent.getStringExtra(getString(R.string.together_photo)));
					adapter.notifyDataSetChanged();
					break;
				}
			}
		} else if ("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui".equals(intent.getAction()) && intent != null) {
			// The first appointment whose group pub name equals the removed jid name is marked as
			// not in the group ("0"). A null jid name matches no entry.
			String jidName = intent.getStringExtra(getString(R.string.str_jid_name));
			for (int i = 0; i < appointments.size(); i++) {
				ActivityBean activityBean = new ActivityBean();
				activityBean = appointments.get(i);
				if (jidName != null && activityBean.getGroupPubName() != null && jidName.equals(activityBean.getGroupPubName())) {
					appointments.get(i).setInGroup("0");
					adapter.notifyDataSetChanged();
					break;
				}

			}

		}
		// Both branches fall through to the base handler, so it also sees every broadcast handled
		// here.
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		imageMoveView = (ImageMoveView) findViewById(R.id.btn_create);
		refreshList = (PullToRefreshListView) findViewById(R.id.refreshable_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		actionButton = (Button) findViewById(R.id.btn_empty_action);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
	}

	@Override
	protected void initListeners() {
		hintText = getString(R.string.str_loading_appointments);
		// The same loading text is passed for all three of the footer's texts. The footer is put
		// into its loading state before any data arrives.
		final LoadingFooterView loadingView = new LoadingFooterView(this, 1, hintText, hintText, hintText);
		loadingView.showLoading();
		listContainer.addView(loadingView);
		listContainer.setVisibility(View.VISIBLE);

		titleBar.setTitle(R.string.str_appointment);
		imageMoveView.setImageResource(R.drawable.icon_activity_create);

		// the unsent appointments, kept where the form's failure keeps them
		prefs = getSharedPreferences(TApplication.appContext.getString(R.string.CONF_KEY_POST_VIEW) + TApplication.currentUser.getUserId(),
				Context.MODE_PRIVATE);
		// Must come after the prefs lookup above. createListAdapter hands prefs to the adapter, and the
		// prefs file is per user (CONF_KEY_POST_VIEW plus user id).
		createListAdapter();
		// First load is page 1 with ten rows, replacing rather than appending, with the cache
		// allowed. It is filtered by buddyId, which is "" when none was passed.
		loadAppointments(page, "10", false, true, this.buddyId);
	}

	@Override
	protected void initData() {
		titleBar.setDefaultBackBtn();
		// Pull-to-refresh gestures are handed to AppointmentPullListener, which receives this
		// activity.
		refreshList.setOnRefreshListener(new AppointmentPullListener(this));
		bindActionButtons();
	}

	@Override
	protected void initExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// getBoolean without a default yields false when the key is absent, so a missing extra
			// means normal mode.
			isGuest = getIntent().getExtras().getBoolean(getString(R.string.str_show_guest_mode));
			isReadOnly = getIntent().getExtras().getBoolean(getString(R.string.str_show_read_only_mode), false);
			buddyId = extras.getString(getString(R.string.str_buddy_id));
			// A missing or empty buddy id is normalised to "", so the first load never receives
			// null from here.
			if (TextUtils.isEmpty(buddyId)) {
				buddyId = "";
			}
		}
		super.initExtras();
	}

	/**
	 * The empty-state action button gets its click listener in every mode. The search button and
	 * the create view's listener are only set outside guest and read-only mode.
	 */
	protected void bindActionButtons() {
		if (isReadOnly || isGuest) {
			imageMoveView.setVisibility(View.GONE);
		} else {
			titleBar.setRightImageBtn(R.drawable.icon_search, new SearchPostClickListener(this));
			imageMoveView.setOnClickListener(new AppointmentImageClickListener(this));
		}
		actionButton.setOnClickListener(new AppointmentCreateClickListener(this));
	}

	/**
	 * Each call creates a new list and rebinds it, so earlier entries are dropped. In guest or
	 * read-only mode the adapter is given null in place of the per-user prefs.
	 */
	protected void createListAdapter() {
		appointments = new ArrayList<ActivityBean>();
		if (isReadOnly || isGuest) {
			adapter = new DiverListAdapter3(this, appointments, isGuest, isReadOnly, null);
		} else {
			adapter = new DiverListAdapter3(this, appointments, isGuest, isReadOnly, prefs);
		}
		refreshList.getRefreshableView().setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A newly created appointment returned under str_md5_key is inserted at the top. The empty
		// layout is hidden and the list and create view are shown.
		if (requestCode == 38 && resultCode == RESULT_OK) {
			refreshList.setVisibility(View.VISIBLE);
			imageMoveView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			ActivityBean appointment = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
			appointments.add(0, appointment);
			adapter.notifyDataSetChanged();

		} else if (requestCode == 39 && resultCode == RESULT_OK) {
			ActivityBean appointment = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));

			if (appointment != null) {
				// Every entry with the returned id is replaced at its own index. Remove followed
				// by add at the same index keeps both order and size.
				for (int i = 0; i < appointments.size(); i++) {
					if (appointments.get(i).getId().equals(appointment.getId())) {
						appointments.remove(i);
						appointments.add(i, appointment);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}else if (requestCode == 70) {
			if (data != null) {
				int position = data.getExtras().getInt(getString(R.string.str_item_position));
				ActivityBean appointmentNew = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_member));
				// The returned position is checked against the list size first. Only the sign-up
				// flag is copied, and the list is redrawn only when that flag differs.
				if(position < appointments.size()){
					if (appointmentNew != null
							&& !appointments.get(position).getIsAlreadySignUp().equals(appointmentNew.getIsAlreadySignUp())) {
						appointments.get(position).setIsAlreadySignUp(appointmentNew.getIsAlreadySignUp());
						adapter.notifyDataSetChanged();
					}
				}
			}
		}else if (requestCode == 37 && resultCode == RESULT_OK) {

			if (data != null) {
				if (data.getExtras().containsKey(getString(R.string.str_md5_key))) {
					// Without the deleted flag, the edited item replaces the one at position.
					// Otherwise it is removed, and a local placeholder (together_id) is also dropped
					// from the cached list stored under key + 4.
					int position = data.getExtras().getInt(getString(R.string.str_item_position));
					// The item is replaced when the group_member_int key is absent and the
					// str_buddy_id flag is false. Otherwise it is removed.
					if (!data.getExtras().containsKey(getString(R.string.group_member_int))
							&& !data.getExtras().getBoolean(getString(R.string.str_buddy_id))) {
						ActivityBean appointment = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
						appointments.remove(position);
						appointments.add(position, appointment);
					} else {
						if (appointments.get(position).getId().equals(getString(R.string.together_id))) {
							ArrayList<Object> datas = CacheStore.readList(prefs, getString(R.string.CACHE_KEY_POST_LIST) + 4);
							// The cached entry is dropped only when the cache has an element at
							// that position. For example, position 2 with a cached list of two
							// items leaves the cache unchanged.
							if (datas != null && datas.size() > 0 && position < datas.size()) {
								datas.remove(position);
								// 清除
								prefs.edit().clear().commit();
								CacheStore.saveList(prefs, getString(R.string.CACHE_KEY_POST_LIST) + 4, datas);
							}
						}
						appointments.remove(position);
					}

				}
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 59 && resultCode == RESULT_OK) {
			if (data != null) {
				String chatJid = data.getStringExtra(getString(R.string.str_name));
				if (!TextUtils.isEmpty(chatJid)) {
					for (ActivityBean chatcardBean : appointments) {
						if (chatcardBean.getUserNo().equals(chatJid)) {
							LocalDataDao dao = new LocalDataDao();
							// The bare user number is joined with the XMPP domain to form the jid
							// for the lookup. A non-empty friend type sets roster id "2". The loop
							// stops at the first matching user number whether or not a type was
							// found.
							String jid = chatcardBean.getUserNo() + "@" + XmppConnectionManager.domain();
							String type = dao.getNewFriendTypeByJid(jid, chatcardBean.getUserNo());
							if (!TextUtils.isEmpty(type)) {
								chatcardBean.setRosterId("2");
								adapter.notifyDataSetChanged();
							}
							break;
						}
					}
				}
			}

		} else if (requestCode == 37) {
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	

}
