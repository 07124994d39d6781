/*
 * Hosts one ImageButton pinned to the bottom-right corner with 10-pixel margins and hands its
 * touches to ImageMoveTouchListener, which, like ImageMoveHandler, is given this view. The drag,
 * press and offset fields, the button's layout params, the pending long-press runnable and both
 * listeners are package-private so those helpers can reach them; this class itself only creates
 * the button, records its window location and stores the listeners.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class ImageMoveView extends RelativeLayout {
    float startX, startY, moveX, moveY, downX, downY;
    boolean dragging;
    float lastX = 0, lastY = 0;
    /**
     * Read back after addView, so it holds the params the button is actually laid out with.
     */
    RelativeLayout.LayoutParams moveButtonParams;
    int[] location = new int[2];
    float offsetX = 0;
    float offsetY = 0;

    ImageMoveCallback longClickListener;
    ImageMoveClickListener clickListener;
    LongPressRunnable pendingRunnable;
    float pressX, pressY;
    Handler handler = new ImageMoveHandler(this);

    ImageButton moveButton;

    public ImageMoveView(Context context) {
        super(context);
        initButton(context);

    }

    public ImageMoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initButton(context);
    }

    public ImageMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton(context);
    }

    /**
     * Removes the posted runnable from the queue but leaves the field set.
     */
    final void cancelPendingRunnable() {
        if (pendingRunnable != null) {
            this.removeCallbacks(pendingRunnable);
        }
    }

    private void initButton(Context context) {

        moveButton = new ImageButton(context);
        moveButton.setBackgroundDrawable(null);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonLayoutParams.addRule(ALIGN_PARENT_RIGHT);
		buttonLayoutParams.setMargins(0, 0, 10, 10);
        addView(moveButton, buttonLayoutParams);
        moveButtonParams = (RelativeLayout.LayoutParams) moveButton
                .getLayoutParams();

        moveButton.setOnTouchListener(new ImageMoveTouchListener(this));
    }

    public ImageButton getButtonMove() {
        return moveButton;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Stores this view's position in the window into location on every focus change.
        getLocationInWindow(location);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setImageResource(int resId) {
        moveButton.setImageResource(resId);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so the platform click
     * listener is untouched and only the stored clickListener changes; the same holds for
     * setOnLongClickListener.
     */
    public void setOnClickListener(ImageMoveClickListener l) {
        clickListener = l;
    }

    public void setOnLongClickListener(ImageMoveCallback l) {
        longClickListener = l;
    }
}
