/*
 * A ScrollView that passes each change of its own size, new and old width and height, to a
 * PositionChangeListener set through setOnSizeChangListener.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PostsDetailsView extends ScrollView {

    private PositionChangeListener sizeChangeListener;


    public PostsDetailsView(Context context) {
        super(context);
    }

    public PostsDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostsDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener runs before the superclass handles the change; on the first layout the old
        // width and height are 0.
        if (sizeChangeListener != null) {sizeChangeListener.onPositionChanged(w, h, oldw, oldh);}
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangListener(PositionChangeListener sizeChangListener) {
        this.sizeChangeListener = sizeChangListener;
    }
}
