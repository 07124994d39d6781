/*
 * Picks the scroll offset to restore after switching to the photo grid and scrolls there.
 */
package com.cybedor.diver.activity;

class TabRestoreScrollRunnable implements Runnable
{
    final TabCheckedChangeListener parent;

    TabRestoreScrollRunnable( TabCheckedChangeListener listener )
    {
        parent = listener;
    }


    public void run()
    {
        // The default is the header height. A nonzero firstTabScroll replaces it when at or past
        // the header, or sets 0 below it. With a header of 300: 0 gives 300, 450 gives 450 and 200
        // gives 0.
        int scroll = parent.activity.nameLayout.getHeight();
        if( parent.activity.firstTabScroll != 0 )
        if( parent.activity.firstTabScroll >= scroll )
            scroll = parent.activity.firstTabScroll;
        else
            scroll = 0;
        parent.activity.scrollView.scrollTo( 0, scroll );
    }
}
