/*
 * Callback given an index and the tag of a clicked view.
 */
package com.cybedor.diver.view;

public interface OnTagClickListener {
	void onTagClick(int index, Object tag);
}
