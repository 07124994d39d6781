/*
 * Passes a tap on a cell's remove button to the adapter's RemoveListener with the cell position,
 * and does nothing when no listener is set.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class GridClickListener implements View.OnClickListener {
	private final int position;
	final ImageGridAdapter4 owner;

	GridClickListener(ImageGridAdapter4 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		if (owner.listener != null) {
			owner.listener.onRemove(position);
		}
	}
}
