/*
 * Callback with four ints: dayDeep, dayMedium, daySnorkel and dayRest.
 */
package com.cybedor.diver.view;

public interface OnPlanChangedListener {
	void onPlanChanged(int dayDeep, int dayMedium, int daySnorkel, int dayRest);
}
