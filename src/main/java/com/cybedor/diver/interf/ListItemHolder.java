/*
 * Row holder that exposes its view and accepts its list position.
 */
package com.cybedor.diver.interf;

import android.view.View;

public interface ListItemHolder {
	public View getView();
	public void setPosition(int position);
}
