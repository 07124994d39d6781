/*
 * Holds the avatar, check badge and title views of one list row.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.widget.RoundImageView;

class CardViewHolder {
	RoundImageView avatar;
	ImageView badge;
	TextView title;
}
