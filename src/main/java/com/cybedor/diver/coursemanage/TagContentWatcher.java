/*
 * Binds one content box to one plan, copying the box's text into the plan after every edit.
 */
package com.cybedor.diver.coursemanage;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.widget.MyEditText;

/** What is typed in a row's content box is its plan's content. */
class TagContentWatcher implements TextWatcher {
	final CourseReleasedActivity activity;
	private final MyEditText content;
	private final ActivityPlanBean infoTag;

	TagContentWatcher(CourseReleasedActivity activity, MyEditText content, ActivityPlanBean infoTag) {
		this.activity = activity;
		this.content = content;
		this.infoTag = infoTag;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole text is copied each time, not just the changed range, so the plan always
		// matches the box; clearing the box stores an empty string.
		infoTag.setContent(content.getText().toString());
	}
}
