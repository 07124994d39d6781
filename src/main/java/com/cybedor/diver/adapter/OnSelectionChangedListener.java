/*
 * Called with the photo position after each accepted selection toggle.
 */
package com.cybedor.diver.adapter;

public interface OnSelectionChangedListener {
    void onSelectionChanged(int position);
}
