/*
 * Shows a course class the user is about to sign up for, built from a CourseClass and its course
 * passed in the intent, and submits the sign-up through CourseSignUpTask. A result of RESULT_OK
 * for request 86 locks the submit button and marks the sign-up as changed; on back the activity
 * returns RESULT_OK to its caller only when it was opened for a result and that change happened.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseSignUpActivity extends BaseActivity2 {
	private TitleView titleView;
	private TextView dateText;
	private TextView nameText;
	private TextView timeText;
	private TextView typeText;
	private Button submitButton;
	
	ActivityDetailBean course;
	CourseClass order;
	/**
	 * Set from the param_sign_up extra; only when true does the back press report a change to the
	 * caller.
	 */
	boolean fromResult;
	
	/**
	 * The incoming date-time layout and the month/day layout shown on screen.
	 */
	private SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd");
	
	/**
	 * Turns a comma-separated list of date-times into month/day labels joined by two spaces, so
	 * two entries give "MM/dd  MM/dd"; an entry that does not parse is left out and its stack
	 * trace printed.
	 */
	private String formatDates(String dates) {
		String result = "";
		String[] arr = dates.split(",");
        for (int i = 0; i < arr.length; i++) {
        	try {
            	Date date = inFormat.parse(arr[i]);
            	if (i == 0) {
            		result = outFormat.format(date);
            	}else {
            		result = result + "  " + outFormat.format(date);
            	}
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}
        }
		return result;
	}
	
	boolean signedUp = false;
	/**
	 * Set once request 86 comes back with RESULT_OK; read in onBackPressed.
	 */
	boolean changed = false;
	final void submitSignUp() {
		// The request message is shown while the task runs, with false handed on as its last
		// argument.
		TaskExecutor.execute(new CourseSignUpTask(this, CourseSignUpActivity.this, getString(R.string.message_request), false));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_course_signup;
	}

	@Override
	protected void findViews() {
		titleView = (TitleView)findViewById(R.id.titleView);
		dateText = (TextView)findViewById(R.id.dateText);
		nameText = (TextView)findViewById(R.id.nameText);
		timeText = (TextView)findViewById(R.id.timeText);
		typeText = (TextView)findViewById(R.id.typeText);
		submitButton = (Button)findViewById(R.id.submitButton);
	}


	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_activity_course_signup));
		
		// The screen is filled only when both the class and its course arrived; otherwise only the
		// title is set.
		if (order != null && course != null) {
			nameText.setText(order.getName());
			
			String prefix = "";
			// Course type "1" is labelled a group activity and every other type a private one.
			if (course.getType().equals("1")) {
				prefix = getString(R.string.group_activity);
			}else {
				prefix = getString(R.string.private_activity);
			}
			typeText.setText(prefix + " " + course.getTitle());
			dateText.setText(course.getDate());
			String dates = formatDates(order.getDates());
			timeText.setText(dates);
		}
	}

	@Override
	protected void setListeners() {
		// A custom back listener replaces the default back button in the title bar.
		titleView.setBackBtn(new CourseSignUpBackListener(this));
		submitButton.setOnClickListener(new CourseSignUpClickListener(this));
	}

	@Override
	protected void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Under the names the class details screen hands them over with.
			order = (CourseClass) bundle.getSerializable(getString(R.string.param_course_id));
			course = (ActivityDetailBean) bundle.getSerializable(getString(R.string.param_flag));
			fromResult = bundle.getBoolean(getString(R.string.param_sign_up), false);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 86) {
			if (resultCode == RESULT_OK) {
				// Once signed up, the button is disabled and restyled as pressed so the same class
				// cannot be submitted again from this screen.
				submitButton.setEnabled(false);
				submitButton.setBackgroundResource(R.drawable.bg_button_pressed);
				submitButton.setText(getString(R.string.label_warning_dialog_ok));
				changed = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		if (fromResult && changed) {
			// RESULT_OK is set before super.onBackPressed finishes the activity, so the caller
			// receives it.
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
}
