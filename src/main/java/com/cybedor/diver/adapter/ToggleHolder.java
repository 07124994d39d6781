/*
 * A plain view cache for a toggleable row; unlike the other holders, it keeps no adapter
 * reference.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ToggleHolder {
	ImageView toggleIcon;
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView detail;
	TextView extra;
}
