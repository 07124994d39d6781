/*
 * Reports a click with position, view, index, timer value and bean.
 */
package com.cybedor.diver.interf;

import android.view.View;

public interface ItemClickListener {

	public void onItemClick(int position, View view, int index, int timer, Object bean);
}
