/*
 * Holds the icon, badge and label views of one category row.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	ImageView image, badgeImage;
	TextView labelText;
}
