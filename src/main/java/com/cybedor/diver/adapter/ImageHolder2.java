/*
 * Keeps the single image view of a recycled image row.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;

class ImageHolder2 {
	ImageView image;
}
