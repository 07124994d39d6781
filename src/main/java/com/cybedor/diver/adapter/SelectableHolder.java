/*
 * Holds a weather row's icon and status text together with the adapter that built it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SelectableHolder {
	protected ImageView image;
	protected TextView text;
	
	final SelectableAdapter adapter;
	protected SelectableHolder(SelectableAdapter aAdapter) {
		adapter = aAdapter;
	}
	
}
