/*
 * Caches the five views of a ProductGridAdapter card, so a recycled row can skip the view lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductGridHolder {

	ImageView image;
	TextView name;
	TextView brand;
	TextView tag;
	TextView price;

	final ProductGridAdapter adapter;

	ProductGridHolder(ProductGridAdapter adapter) {
		this.adapter = adapter;
	}

}
