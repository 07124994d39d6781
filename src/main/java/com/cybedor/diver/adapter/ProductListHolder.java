/*
 * Caches the five views of a ProductListAdapter card, so the row can be reused through its tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductListHolder {

	ImageView image;
	TextView name;
	TextView brand;
	TextView tag;
	TextView price;

	final ProductListAdapter adapter;

	ProductListHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

}
