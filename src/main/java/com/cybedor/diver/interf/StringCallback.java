/*
 * Callback that receives a String result when done, or a cancellation.
 */
package com.cybedor.diver.interf;

public interface StringCallback {
    public void onDone(String result);
    public void onCancel();
}
