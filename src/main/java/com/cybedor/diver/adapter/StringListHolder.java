/*
 * Caches a string row's text and check views so StringListAdapter can reuse recycled rows without
 * lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StringListHolder {

	final StringListAdapter adapter;
	
	/** 显示项标题 **/
	TextView text;
	/** 选中标记图标 **/
	ImageView check;
	
	StringListHolder(StringListAdapter adapter) {
		this.adapter = adapter;
	}
}
