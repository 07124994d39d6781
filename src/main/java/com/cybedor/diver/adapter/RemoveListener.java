/*
 * Callback that receives the position of a grid image whose remove button was tapped.
 */
package com.cybedor.diver.adapter;

public interface RemoveListener {

	void onRemove(int position);
}
