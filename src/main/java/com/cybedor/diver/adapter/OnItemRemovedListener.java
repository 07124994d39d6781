package com.cybedor.diver.adapter;

/**
 * DeleteClickListener calls this with the removed position after the item is gone and before the
 * list refresh.
 */
public interface OnItemRemovedListener
{
	public void onRemoved(int position);
}
