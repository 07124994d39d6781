package com.cybedor.diver.widget.wheel;

/**
 * A time was picked on the wheel, given as "yyyy-MM-dd HH:mm".
 */
public interface OnTimeSelectedListener {
	void onTimeSelected(String time);
}
