/*
 * Holds one album row's four views so PhotoAlbumAdapter looks them up once per inflated row.
 */
package com.cybedor.diver.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoAlbumViewHolder {
	ImageView thumbView;
	ImageView checkView;
	
	TextView titleView;
	TextView countView;
}
