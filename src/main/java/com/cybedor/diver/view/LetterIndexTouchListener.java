/*
 * Turns a vertical touch on LetterIndexView into an index letter and reports each letter to the
 * view's listener. The strip is highlighted while pressed, and the listener's onCancel is called
 * on release.
 */
package com.cybedor.diver.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.R;

class LetterIndexTouchListener implements View.OnTouchListener {
    private String currentLetter;
    private int touchY;
    private int viewHeight;
    final LetterIndexView letterView;
    
    LetterIndexTouchListener(LetterIndexView letterView) {
        this.letterView = letterView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            letterView.setTextColor(Color.WHITE);
            letterView.setBackgroundColor(letterView.getResources().getColor(
                    R.color.deep_grey));
        // ACTION_DOWN has no break, so the first touch also picks and reports a letter.
        case MotionEvent.ACTION_MOVE:
            touchY = (int) event.getY();
            viewHeight = letterView.getHeight();
            // The height is split into 28 slots. The integer division happens before the 0.5 is
            // added, so the result is floored. Example: height 560 gives 20 px slots, and y 95
            // gives 95 / 20 = 4, which is 'C'. A view shorter than 28 px makes the divisor 0, and
            // the division throws.
            int index = (int) ((touchY / (viewHeight / 28)) + 0.5f);
            if (index == 0) {
                currentLetter = "!";
            } else if (index == 1) {
                currentLetter = "#";
            } else if (index > 0 && index <= 27) {
                currentLetter = String.valueOf((char) (index - 2 + 'A'));
            }
            letterView.listener.onDone(currentLetter);
            break;
        case MotionEvent.ACTION_UP:
            letterView.setBackgroundColor(letterView.getResources().getColor(
                    R.color.transparent));
            letterView.listener.onCancel();
            letterView.setTextColor(Color.BLACK);
            break;
        }

        // Consuming every event keeps the whole gesture on this strip.
        return true;
    }

}
