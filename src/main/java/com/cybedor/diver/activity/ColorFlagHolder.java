/*
 * Holds one swatch row's child views so ColorFlagAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.cybedor.diver.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ColorFlagHolder {
	ImageView colorView;
	ImageView flagView;
	RelativeLayout container;
	final ColorFlagAdapter adapter;
	
	ColorFlagHolder(ColorFlagAdapter flagAdapter) {
		adapter = flagAdapter;
	}
}
