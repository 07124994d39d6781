/*
 * Callback that reports a tab selection and a number change from a view.
 */
package com.cybedor.diver.view;

import android.view.View;

public interface FaceTabListener {
    public void onTabSelected(int tabId);
    
    public void onNumberChanged(View view, int number);
}
