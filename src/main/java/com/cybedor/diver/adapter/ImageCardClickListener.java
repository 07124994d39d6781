/*
 * Opens the activity details screen with request code 70, passing the row position and the
 * question id. The question id is read from holder.item when the click happens. Because
 * setPosition sets that item and makes a new listener each time, both values come from the latest
 * bind.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.util.ActivityNavigator;

class ImageCardClickListener implements View.OnClickListener {
	final ImageCardHolder2 holder;
	private final int position;

	ImageCardClickListener(ImageCardHolder2 imageCardHolder, int position) {
		holder = imageCardHolder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt(holder.adapter.context.getString(R.string.intent_key_index), position);
		bundle.putSerializable(holder.adapter.context.getString(R.string.intent_key_question_id),
				holder.item.getQuestionId());

		ActivityNavigator.startActivityForResultWithExtras(
				holder.adapter.context, ActivityDetailsActivity.class,
				bundle, 70);
	}
}
