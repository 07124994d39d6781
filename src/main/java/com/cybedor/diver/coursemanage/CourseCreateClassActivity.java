/*
 * A form for creating a class under a course, with a class name, the chosen dates and a
 * description. Dates come either from the calendar dialog or from a result with request code 90,
 * whose list is shown comma-joined in dateView. The calendar dialog's close and item clicks are
 * handled by listeners given this activity. submit checks the fields and, when all are filled,
 * builds a CourseClass and hands it to CreateClassTask through createClass. readArguments takes
 * the course bean and flags from the extras.
 */
package com.cybedor.diver.coursemanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CourseCalendarView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.util.ArrayList;

public class CourseCreateClassActivity extends BaseActivity implements
		View.OnClickListener {

	// 视图
	private TitleView titleView;
	private TextView courseNameView;
	private EditText nameInput;
	private EditText remarkInput;
	TextView dateView;
	private Button submitButton;

	// 课程对象
	ActivityDetailBean course;
	
	private final int minDayCount = 6;
	private final int maxDayCount = 7;

	String from;

	// 日历对话框
	ActionDialog calendarDialog;

	/**
	 * Emptied each time the calendar dialog opens, so selections from an earlier dialog do not
	 * carry over.
	 */
	ArrayList<String> selectedDates = new ArrayList<String>();

	/** 是否从课程报班页面跳转过来 */
	boolean fromEnroll;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.course_create_class_activity;
	}

	public void createClass(CourseClass classData) {
		// The create request runs through TaskExecutor, with this activity passed twice and the
		// please-wait text as its message.
		CreateClassTask task = new CreateClassTask(this, this,
				getString(R.string.please_wait), false, classData);
		TaskExecutor.execute(task);
	}

	/**
	 * Sorts the list in place by nested exchange: for each position i, every later entry that
	 * DateUtil.compareDates ranks at or below the current dates[i] is swapped into i, so i ends up
	 * holding the lowest-ranked remaining entry. Trace, with C ranked lowest, then A, then B:
	 * [A,B,C] becomes [C,B,A] at i=0 and [C,A,B] at i=1. A null list is left alone. The work grows
	 * with the square of the list size.
	 */
	public void sortDates(ArrayList<String> dates) {
		if (dates != null) {
			for (int i = 0; i < dates.size(); i++) {
				for (int j = (i + 1); j < dates.size(); j++) {
					if (DateUtil.compareDates(dates.get(i),
							dates.get(j)) >= 0) {
						String temp = dates.get(i);
						dates.set(i, dates.get(j));
						dates.set(j, temp);
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initViews()
	 */
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.top_view);
		courseNameView = (TextView) findViewById(R.id.tv_lession_name);
		nameInput = (EditText) findViewById(R.id.et_class_name);
		dateView = (TextView) findViewById(R.id.tv_date);
		remarkInput = (EditText) findViewById(R.id.et_desc);
		submitButton = (Button) findViewById(R.id.bt_submit);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initData()
	 */
	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_crericlass));
		if (course != null) {
			courseNameView.setText(course.getCourseName());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#bindListeners()
	 */
	@Override
	protected void bindListeners() {
		titleView.showBackButton();
		dateView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#readArguments()
	 */
	@Override
	protected void readArguments() {
		super.readArguments();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			course = (ActivityDetailBean) bundle
					.getSerializable(getString(R.string.param_course));
			from = bundle.getString(getString(R.string.param_source));
			fromEnroll = bundle.getBoolean(getString(R.string.param_sign_up),
					false);
		}
	}

	public void submit() {
		String className = nameInput.getText().toString();
		String classDate = dateView.getText().toString();
		String content = remarkInput.getText().toString();
		String name = courseNameView.getText().toString();
		// Fields are checked in the order name, dates, description. Only the first empty field is
		// reported, by a toast, and it gets focus; nothing is sent.
		if (TextUtils.isEmpty(className)) {
			ToastUtil.show(this,
					getString(R.string.please_input_class_name));
			nameInput.requestFocus();
		} else if (TextUtils.isEmpty(classDate)) {
			ToastUtil.show(this,
					getString(R.string.please_select_class_date));
			dateView.requestFocus();
		} else if (TextUtils.isEmpty(content)) {
			ToastUtil.show(this,
					getString(R.string.please_input_class_desc));
			remarkInput.requestFocus();
		} else {
			CourseClass classData = new CourseClass();
			// The class description gets the course name shown at the top, and the typed
			// description goes into remark. The begin date is the whole comma-joined date text.
			classData.setClassDescription(name);
			classData.setClassName(className);
			classData.setBeginDate(classDate);
			classData.setRemark(content);
			// Without a course bean, the class is sent with no course id.
			if (course != null) {
				classData.setCourseId(course.getCourseId());
			}
			createClass(classData);
		}
	}
	
	public void showCalendarDialog() {
		try {
			// A calendar dialog still showing is dismissed before a new one replaces it.
			if (calendarDialog != null) {
				if (calendarDialog.isShowing()) {
					calendarDialog.dismiss();
				}
			}
			selectedDates.clear();
			// 对话框
			calendarDialog = new ActionDialog(this);
			calendarDialog.setCancelable(true);
			calendarDialog.setCanceledOnTouchOutside(true);
			calendarDialog.hideTitle();
			// 内容视图
			View dialogView = View.inflate(this,
					R.layout.courselive_chat_date_layout, null);
			CourseCalendarView calendarView = (CourseCalendarView) dialogView
					.findViewById(R.id.calendarview);
			// 关闭按钮
			Button closeButton = (Button) dialogView
					.findViewById(R.id.bt_close);
			closeButton.setOnClickListener(new CalendarCloseListener(this));

			calendarView.setItemClick(new CalendarItemClickListener(this));

			calendarDialog.setCustomView(dialogView);
			calendarDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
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
		if (requestCode == 90) {
			if (resultCode == RESULT_OK) {
				// The returned list is joined with commas and the trailing comma is cut off, so
				// entries a and b give "a,b". An empty list leaves dateView unchanged, and other
				// request codes fall through to super.
				ArrayList<String> dates = data.getStringArrayListExtra(
						getString(R.string.param_course));
				StringBuffer sb = new StringBuffer();
				for (String item : dates) {
					sb.append(item + ",");
				}
				if (sb.length() > 0) {
					dateView.setText(sb.substring(0, sb.length() - 1));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_date:
			showCalendarDialog();
			break;
		case R.id.bt_submit:
			submit();
			break;
		}
	}
}
