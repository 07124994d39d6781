/*
 * Swaps between the inline tab bar and a pinned popup copy of it as the content scrolls past the
 * name header. On each size change it compares the scroll offset with the header height. Past the
 * header it copies the inline tab choice into the popup and shows the popup below the title. Back
 * above the header it copies the popup choice to the inline tabs, clears both saved tab scroll
 * offsets and dismisses the popup.
 */
package com.cybedor.diver.activity;

import android.view.animation.TranslateAnimation;

import com.cybedor.diver.R;
import com.cybedor.diver.view.OnSizeChangedListener;

class ScrollStateListener implements OnSizeChangedListener
{
    final AppointmentDiverDetailsActivity activity;

    ScrollStateListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onSizeChanged( int w, int h, int oldw, int oldh )
    {
        TranslateAnimation animation;
        int detailHeight = activity.nameLayout.getHeight();
        // A height of zero or less means the header has not been laid out yet, so no comparison is
        // made.
        if( detailHeight <= 0 )
            return;
        if( activity.scrollView.getScrollY() >= detailHeight )
        {
            if( activity.popupWindow != null && !activity.popupWindow.isShowing() )
            {
                if( activity.tabOtherButton.isChecked() )
                {
                    activity.popupTabGroup.check( R.id.tab_other );
                    // The popup indicator slides right by one indicator width and stays there
                    // because of fill-after. With a width of 120, it ends at x 120, under the
                    // second tab.
                    animation = new TranslateAnimation( 0.0F, activity.indicatorImage.getWidth(), 0.0F, 0.0F );
                    animation.setFillAfter( true );
                    activity.popupIndicator.startAnimation( animation );
                } else
                {
                    activity.popupTabGroup.check( R.id.tab_member );
                }
                activity.popupWindow.showAsDropDown( activity.titleView );
            }
        } else
        if( activity.scrollView.getScrollY() < detailHeight && activity.popupWindow != null && activity.popupWindow.isShowing() )
        {
            if( activity.popupTabOther.isChecked() )
            {
                activity.tabGroup.check( R.id.tab_other );
            } else
            {
                activity.tabGroup.check( R.id.tab_member );
            }
            // Both saved offsets are reset, so the next tab switch starts from fresh scroll
            // positions.
            activity.firstTabScroll = 0;
            activity.secondTabScroll = 0;
            activity.popupWindow.dismiss();
        }
    }
}
