/*
 * Scrolls the details content to the offset saved for the second tab.
 */
package com.cybedor.diver.activity;

class TabScrollRunnable implements Runnable
{
    final TabCheckedChangeListener parent;

    TabScrollRunnable( TabCheckedChangeListener listener )
    {
        parent = listener;
    }


    public void run()
    {
        parent.activity.scrollView.scrollTo( 0, parent.activity.secondTabScroll );
    }
}
