package com.cybedor.diver.coursemanage;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UploadImageBean;

/** The grid's add tile offers the camera or the album, as the cover area does. */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final CourseReleasedActivity activity;

	PhotoItemClickListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("add".equals(((UploadImageBean) parent.getItemAtPosition(position)).getThumPath())) {
			activity.findViewById(R.id.llyt_cover_area).performClick();
		}
	}
}
