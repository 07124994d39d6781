package com.cybedor.diver.widget.wheel;

/**
 * A wheel column turned; time is the wheel's date and time as "yyyy-MM-dd HH:mm".
 */
public interface OnWheelChangedListener {
	void onWheelChanged(String time);
}
