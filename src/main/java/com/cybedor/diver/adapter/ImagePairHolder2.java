/*
 * Plain pair of left and right image views cached for one row.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;

class ImagePairHolder2 {

	ImageView leftImage;
	ImageView rightImage;
}
