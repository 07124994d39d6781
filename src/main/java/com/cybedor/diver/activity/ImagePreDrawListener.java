/*
 * Pre-draw hook that, on the first draw only, records the pager's measured height and width as the
 * screen size and then builds the pager, since measured sizes are zero before layout.
 */
package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

class ImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final ImageBrowseActivity activity;

    ImagePreDrawListener ( ImageBrowseActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw ( )
    {
        if ( !activity.drawn )
        {
            activity.screenHeight = activity.imagePager.getMeasuredHeight ( );
            activity.screenWidth = activity.imagePager.getMeasuredWidth ( );
            activity.setupPager ( );
            // Set after setupPager, so every later pre-draw pass skips the setup. Returning true
            // always lets the frame draw.
            activity.drawn = true;
        }
        return true;
    }
}
