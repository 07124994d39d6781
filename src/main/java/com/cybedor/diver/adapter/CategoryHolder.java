/*
 * Caches the label and icon views of one category row for CategoryAdapter2; owner is the adapter
 * that created it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryHolder
{
	final CategoryAdapter2 owner;
	public TextView name;
	public ImageView icon;

	CategoryHolder(CategoryAdapter2 owner)
	{
		this.owner = owner;
	}
}
