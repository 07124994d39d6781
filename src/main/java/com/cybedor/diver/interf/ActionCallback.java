/*
 * Single no-argument callback, onAction, for telling a listener something happened.
 */
package com.cybedor.diver.interf;

public interface ActionCallback {
    void onAction();
}
