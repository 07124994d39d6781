/*
 * A single call either shows or hides the input method for the given view through the system
 * InputMethodManager.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a view.
 */
public class KeyboardUtils {

    public static void showKeyBoard(View view, boolean show) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // showSoftInput acts on the focused view, so focus is requested first. Without focus
            // the keyboard may not appear.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses the window token, so it works whichever view in that window holds focus.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
