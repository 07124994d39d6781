/*
 * Keeps the image browser's page indicators and title in step with the selected pager page. The
 * two scroll callbacks have empty bodies.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

/**
 * Image page change listener
 * 
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener
{
    final ImageBrowseActivity activity;

    ImagePageChangeListener ( ImageBrowseActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged ( int state )
    {

    }

    @Override
    public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels )
    {

    }

    @Override
    public void onPageSelected ( int index )
    {
        // get format string
        String strFormat = activity.getString ( R.string.image_browse_index );
        // check index bounds
        if ( index < activity.indicatorLayout.getChildCount ( ) )
        {
            // select indicator
            for ( int i = 0; i < activity.indicatorLayout.getChildCount ( ); i++ )
            {
                // Only the selected dot is enabled and every other dot is disabled, so exactly one
                // shows as current.
                if ( i == index )
                {
                    activity.indicatorLayout.getChildAt ( i )
                            .setEnabled ( true );
                }
                else
                {
                    activity.indicatorLayout.getChildAt ( i )
                            .setEnabled ( false );
                }
            }
        }
        // set title text to current index
        activity.titleView.setTitle ( String.format ( strFormat, index + 1,
                activity.imagePaths.size ( ) ) );
    }
}
