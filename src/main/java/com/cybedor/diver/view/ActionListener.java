/*
 * Callback interface with one no-argument method, fired when some action happens.
 */
package com.cybedor.diver.view;

public interface ActionListener {
    public void onAction();
}
