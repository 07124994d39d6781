/*
 * Caches a country row's name label and check box for reuse.
 */
package com.cybedor.diver.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CountryViewHolder {

	TextView name;
	CheckBox check;
	
}
