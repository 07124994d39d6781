/*
 * Click handler bound to one row's badge; it forwards that row's position to the adapter's
 * ItemActionListener2 when one is set, and does nothing otherwise.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {

	final ItemListAdapter2 adapter;
	
	private final int position;
	
	ItemActionClickListener(ItemListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemAction(position);
		}
	}
}
