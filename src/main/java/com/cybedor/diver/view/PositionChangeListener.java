/*
 * Callback that receives the new left, top, right and bottom bounds after a position change.
 */
package com.cybedor.diver.view;

public interface PositionChangeListener {
    public void onPositionChanged(int left, int top, int right, int bottom);
}
