/*
 * Flips the editable flag of one item in a MessageListAdapter's list and swaps the row's toggle
 * icon to match: select_right when the item becomes editable, select_none when it stops.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.SelectableBean;

class ToggleClickListener implements View.OnClickListener {
	
	private final int position;
	private final ToggleHolder holder;
	final MessageListAdapter adapter;

	ToggleClickListener(MessageListAdapter adapter, int position,
			ToggleHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The item at position must be a SelectableBean, and the position is fixed when the
		// listener is created.
		if (((SelectableBean) adapter.items.get(position)).isEditable()) {
			((SelectableBean) adapter.items.get(position)).setEditable(false);
			holder.toggleIcon.setImageResource(R.drawable.select_none);
		} else {
			((SelectableBean) adapter.items.get(position)).setEditable(true);
			holder.toggleIcon.setImageResource(R.drawable.select_right);
		}
	}

}
