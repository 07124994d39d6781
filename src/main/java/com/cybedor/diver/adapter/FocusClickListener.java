package com.cybedor.diver.adapter;

import android.view.View;

/**
 * Records which row was tapped so that row takes focus when the list is next bound.
 */
class FocusClickListener implements View.OnClickListener
{
	private final int position;
	final EditableListAdapter adapter;

	FocusClickListener(EditableListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Unlike setSelectedPosition this does not refresh the list; the new value takes effect at
		// the next getView call.
		adapter.selectedPosition = position;
	}
}
