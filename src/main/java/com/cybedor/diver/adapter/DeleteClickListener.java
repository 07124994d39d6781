/*
 * Deletes the row at a position fixed when the listener was made, tells the adapter's optional
 * listener, then refreshes the list.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{

	private final int position;
	final EditableListAdapter adapter;

	DeleteClickListener(EditableListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The item is removed first, so onRemoved runs against a list that is already one shorter.
		adapter.items.remove(position);
		if (adapter.listener != null)
		{
			adapter.listener.onRemoved(position);
		}
		// The refresh comes last so the rows are rebound once, after both the removal and the
		// callback.
		adapter.notifyDataSetChanged();
	}
}
