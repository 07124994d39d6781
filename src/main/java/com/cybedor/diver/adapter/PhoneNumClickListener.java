package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectPhoneNumActivity;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.explore.SelectedBuddyView;

/**
 * Opens SelectPhoneNumActivity for a row in phone mode, asking ActivityNavigator to start it for a
 * result with request code 51. The row position is fixed when getView builds the listener.
 */
class PhoneNumClickListener implements View.OnClickListener
{
	private final int position;
	final EditableListAdapter adapter;

	PhoneNumClickListener(EditableListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		SelectedBuddyView buddyView = new SelectedBuddyView(adapter.context);
		buddyView.setPosition(position);

		Bundle bundle = new Bundle();
		// The extras key is read from the key_position string resource, and the value is the bound
		// row position.
		bundle.putInt(adapter.context.getString(R.string.key_position), position);
		ActivityNavigator.startActivityForResultWithExtras(adapter.context, SelectPhoneNumActivity.class, bundle, 51);
	}
}
