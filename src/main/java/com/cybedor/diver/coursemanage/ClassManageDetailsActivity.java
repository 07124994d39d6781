/*
 * Shows one course class: its dates, its member list, and actions that depend on how the current
 * user relates to the course. readArguments reads the class, the course and two flags, and sets
 * which of the admin bar, sign-up and join controls show. Because it touches adminBar, initViews
 * must run before it, and initData needs the courseClass that it reads. Members load through
 * MemberLoadTask on open, and again after a successful sign-up (request 86) or a RESULT_OK for
 * request 101. Both chat entries go through openGroupChat, which stores the class's group in
 * TApplication.chatGroup before opening GroupChatActivity.
 */
package com.cybedor.diver.coursemanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ClassMemberAdapter;
import com.cybedor.diver.activity.CourseSignUpActivity;
import com.cybedor.diver.activity.SendGroupMessageActivity;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ChatGroup;
import com.cybedor.diver.bean.ClassMember;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatGroupUtil;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClassManageDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	public CourseClass courseClass;
	
	// 对象
	private ActivityDetailBean course;
	private boolean isOwner;
	boolean fromEnroll;
	ArrayList<ClassMember> members;

	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat shortDateFormat = new SimpleDateFormat(
			"MM/dd");

	private ActionDialog dialog;

	// 视图
	private TitleView titleView;
	private Button  signUpButton,joinButton;
	private TextView timeView, messageView, groupChatView,deleteView;
	private ListView memberListView;
	private View adminBar;
	

	// 适配器
	ClassMemberAdapter memberAdapter;
	
	/**
	 * Turns a comma-separated list of yyyy-MM-dd HH:mm:ss values into MM/dd values joined by two
	 * spaces, so two valid entries give "MM/dd  MM/dd". An entry that fails to parse is logged and
	 * skipped. If the failing entry is the first one, the result starts with the two-space
	 * separator, because only index 0 avoids it.
	 */
	private String formatDates(String dateStr){
		String datesStr = "";
		String[] dateArray = dateStr.split(",");
		for(int i=0;i<dateArray.length;i++){
			try {
				Date date = dateTimeFormat.parse(dateArray[i]);
				if(i==0){
					datesStr= shortDateFormat.format(date);
				}else {
					datesStr= datesStr+ "  "+shortDateFormat.format(date);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return datesStr;
	}

	/**
	 * Any dialog still showing is dismissed before a new one replaces it, so only one delete
	 * prompt is visible. Confirm goes to DeleteConfirmListener and cancel to CancelListener, both
	 * given this activity.
	 */
	private void showDeleteDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		dialog = new ActionDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(this.getString(R.string.dialog_title));
		dialog.setMessage(this.getString(R.string.delete_message));
		dialog.setPositiveButton(this.getString(R.string.action_confirm),
				new DeleteConfirmListener(this));
		dialog.setNegativeButton(this.getString(R.string.course_connect_cancel),
				new CancelListener(this));
		dialog.show();
	}

	/** 描述：打开群聊 */
	private void openGroupChat() {
		// Replaces the app-wide chat group with one built from this class. The group id serves as
		// both group id and target id, and the account is the logged-in user's chat account. The
		// group is saved through ChatGroupUtil before the chat screen opens.
		TApplication.chatGroup = new ChatGroup();
		TApplication.chatGroup.setGroupId(this.courseClass.getGroupId());
		TApplication.chatGroup.setGroupName(this.courseClass.getGroupName());
		TApplication.chatGroup.setTargetId(this.courseClass.getGroupId());
		TApplication.chatGroup.setType("2");
		TApplication.chatGroup.setUserAccount(TApplication.getLoginUser().getChatAccount());
		ChatGroupUtil.saveChatGroup(TApplication.chatGroup);
		Bundle bundle = new Bundle();
		// The chat screen receives the enter-type flag as true and, under param_course, this
		// screen's name as a string.
		bundle.putBoolean(TApplication.appContext.getString(R.string.param_enterType),
				true);
		bundle.putString(TApplication.appContext.getString(R.string.param_course),
				"ClassManageDetailsActivity");
		IntentUtil.startActivity(this, GroupChatActivity.class, bundle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.class_manage_details_activity;
	}

	public void loadMembers(String classId) {
		MemberLoadTask task = new MemberLoadTask(this, classId);
		TaskExecutor.execute(task);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initViews()
	 */
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.top_view);
		deleteView = (TextView) findViewById(R.id.tv_delete);
		timeView = (TextView) findViewById(R.id.tv_times);
		messageView = (TextView) findViewById(R.id.tv_message);
		groupChatView = (TextView) findViewById(R.id.tv_chat);
		signUpButton = (Button) findViewById(R.id.bt_sign_up);
		joinButton = (Button)  findViewById(R.id.bt_join);
		adminBar = findViewById(R.id.ll_admin);
		memberListView = (ListView) findViewById(R.id.lv_members);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initData()
	 */
	@Override
	protected void initData() {
		members = new ArrayList<ClassMember>();
		// The adapter receives the class state along with the member list created just above.
		memberAdapter = new ClassMemberAdapter(this, members,
				courseClass.getState());
		memberListView.setAdapter(memberAdapter);
		if (courseClass != null) {
			titleView.setTitle(courseClass.getClassName());
			timeView.setText(formatDates(courseClass.getClassDates()));
			loadMembers(courseClass.getClassId());
			// State 2 keeps the delete control visible but disabled, relabelled course_used and
			// grayed. State 0 hides it. Any other state shows it as laid out.
			if (courseClass.getState() == 2) {
				deleteView.setEnabled(false);
				deleteView.setText(getString(R.string.course_used));
				deleteView.setBackgroundResource(R.drawable.shape_btn_gray);
			}
			if (courseClass.getState() == 0) {
				deleteView.setVisibility(View.GONE);
			} else {
				deleteView.setVisibility(View.VISIBLE);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#bindListeners()
	 */
	@Override
	protected void bindListeners() {
		titleView.setBackBtn(new BackButtonListener(this));
		deleteView.setOnClickListener(this);
		messageView.setOnClickListener(this);
		groupChatView.setOnClickListener(this);
		signUpButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#readArguments()
	 */
	@Override
	protected void readArguments() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// This screen reads the CourseClass under param_course and the course under
			// param_course_id, while ClassManageActivity keeps the course itself under
			// param_course.
			courseClass = (CourseClass) bundle
					.getSerializable(getString(R.string.param_course));
			isOwner = bundle.getBoolean(
					getString(R.string.param_flag), false);
			course = (ActivityDetailBean) bundle
					.getSerializable(getString(R.string.param_course_id));
			fromEnroll = bundle.getBoolean(getString(R.string.param_sign_up), false);
			// The controls change only when param_flag is true; otherwise every control keeps its
			// layout visibility.
			if (isOwner) {
				adminBar.setVisibility(View.GONE);
				// The admin bar hidden above is shown again only for the course creator, who sees
				// neither sign-up nor join. The other branches go by enrollment: enrolled in this
				// class shows join, enrolled in another class hides both buttons, and not enrolled
				// with class state 0 shows sign-up. Any remaining case keeps the layout defaults
				// for the two buttons.
				if(TApplication.getLoginUser().getUserId().equals(course.getCreatorId())){
					signUpButton.setVisibility(View.GONE);
					joinButton.setVisibility(View.GONE);
					adminBar.setVisibility(View.VISIBLE);
				} else if (!TextUtils.isEmpty(course.getEnrolledClassId())
						&& courseClass.getClassId().equals(course.getEnrolledClassId())) {
					// 已经报班
					signUpButton.setVisibility(View.GONE);
					joinButton.setVisibility(View.VISIBLE);
				} else if (!TextUtils.isEmpty(course.getEnrolledClassId())) {
					// 已报名其他班级
					signUpButton.setVisibility(View.GONE);
					joinButton.setVisibility(View.GONE);
				} else if (courseClass.getState() == 0) {
					// 开放报班的
					signUpButton.setVisibility(View.VISIBLE);
					joinButton.setVisibility(View.GONE);
				} 
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 86 is the sign-up started in onClick. On success the buttons switch from sign-up
		// to join and the member list reloads.
		if (requestCode==86 && resultCode==RESULT_OK) {
			signUpButton.setVisibility(View.GONE);
			joinButton.setVisibility(View.VISIBLE);
			loadMembers(courseClass.getClassId());
		}else if (requestCode == 101) {
			if (resultCode == RESULT_OK)
				loadMembers(courseClass.getClassId());
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// When the screen was opened from enrollment, a caller that started it for a result gets
		// RESULT_OK on back.
		if (fromEnroll) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tv_delete:
			showDeleteDialog();
			break;
		case R.id.tv_message:
			// The group message screen receives the class id under param_class_code.
			bundle.putString(
					getString(R.string.param_class_code),
					courseClass.getClassId());
			IntentUtil.startActivity(this, SendGroupMessageActivity.class, bundle);
			break;
		case R.id.tv_chat:
		// The admin chat entry and the join button open the same group chat.
		case R.id.bt_join:
			openGroupChat();
			break;
		case R.id.bt_sign_up:
			// The sign-up screen gets shifted keys: the class goes under param_course_id and the
			// course under param_flag, with param_sign_up set to true. Code 86 sends the result to
			// onActivityResult.
			bundle.putSerializable(getString(R.string.param_course_id),
							courseClass);
			bundle.putSerializable(getString(R.string.param_flag),
					course);
			bundle.putBoolean(getString(R.string.param_sign_up), true);
			IntentUtil.startForResult(this, CourseSignUpActivity.class, bundle, 86);
			break;
		}
	}
}
