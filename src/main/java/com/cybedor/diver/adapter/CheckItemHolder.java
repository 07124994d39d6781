/*
 * Bundles a checkbox view and a label text view into one object.
 */
package com.cybedor.diver.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CheckItemHolder {
	/**
	 * 复选框
	 */
	CheckBox checkBox;
	/**
	 * 标签
	 */
	TextView label;
}
