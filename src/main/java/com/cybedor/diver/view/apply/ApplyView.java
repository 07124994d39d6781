package com.cybedor.diver.view.apply;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * 我报名的课: the page of the classes the user signed up for, newest first.
 */
public class ApplyView extends FrameLayout {

	final Activity activity;
	public ApplyAdapter adapter;
	final ListView listView;

	public ApplyView(Activity activity) {
		super(activity);
		this.activity = activity;
		listView = new ListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new ApplyAdapter(activity, new ArrayList<CourseClass>());
		listView.setAdapter(adapter);
	}

	/**
	 * Loads a page of the sign-ups; page "1" replaces the list, a later page is added to it.
	 * showLoading shows the loading dialog while it runs.
	 */
	public void loadData(String page, String rows, boolean showLoading) {
		TaskExecutor.execute(new ApplyLoadTask(this, page, rows,
				showLoading ? activity.getString(R.string.hint_loading) : ""));
	}
}
