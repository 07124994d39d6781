/*
 * Callback given the changed view and its new int value.
 */
package com.cybedor.diver.view;

import android.view.View;

public interface OnItemValueChangedListener {
	void onValueChanged(View view, int value);
}
