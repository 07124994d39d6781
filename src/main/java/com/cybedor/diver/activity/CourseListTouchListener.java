package com.cybedor.diver.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Touching the list hides the keyboard the search field opened; the list still scrolls. */
class CourseListTouchListener implements View.OnTouchListener {
	final SelectCourseActivity activity;

	CourseListTouchListener(SelectCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		return false;
	}
}
