package com.cybedor.diver.coursemanage;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.util.ChoiceDialogUtil;

/** A row's tag offers the tag labels; the picked one shows on the row and is its plan's tag. */
class TagSelectClickListener implements View.OnClickListener {
	final CourseReleasedActivity activity;
	private final TextView textView;
	private final ActivityPlanBean infoTag;

	TagSelectClickListener(CourseReleasedActivity activity, TextView textView, ActivityPlanBean infoTag) {
		this.activity = activity;
		this.textView = textView;
		this.infoTag = infoTag;
	}

	@Override
	public void onClick(View v) {
		ChoiceDialogUtil.showChoiceDialog(activity, activity.tagLabels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				textView.setText(activity.tagLabels[which]);
				infoTag.setTag(activity.tagLabels[which]);
			}
		});
	}
}
