/*
 * Callback that ShakeDetector invokes each time it detects a shake.
 */
package com.cybedor.diver.util;

public interface ShakeListener {
    void onShake();
}
