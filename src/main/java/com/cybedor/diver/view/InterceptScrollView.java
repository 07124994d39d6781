/*
 * A ScrollView whose interception of child touches can be switched off with
 * setInterceptTouch(false); while off it never intercepts, so a child keeps the gesture, until an
 * ACTION_UP passes through and switches interception back on.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {
    private boolean interceptEnabled = true;


    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceped = false;
        if (interceptEnabled) {
            // 只有在可以使用的时候才去处理event
            interceped = super.onInterceptTouchEvent(ev);
        } else {
            // Only ACTION_UP restores it; an ACTION_CANCEL leaves interception off for the next
            // gesture too.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // 手指离开屏幕的时候
                // 恢复interceptEnabled为true
                interceptEnabled = true;
            }
            interceped = false;
        }
        return interceped;
    }

    public void setInterceptTouch(boolean enable) {
        interceptEnabled = enable;
    }
}
