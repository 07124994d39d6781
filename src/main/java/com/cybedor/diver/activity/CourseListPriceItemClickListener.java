package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.adapter.CourseFilterAdapter;

/** The price grid: a tap checks or unchecks free or charged. */
class CourseListPriceItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseActivity activity;

	CourseListPriceItemClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CourseFilterAdapter) parent.getAdapter()).toggle(position);
	}
}
