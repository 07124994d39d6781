/*
 * Switches the appointment details between the member list and the photo grid, and slides the tab
 * indicator.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.cybedor.diver.R;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final AppointmentDiverDetailsActivity activity;

    TabCheckedChangeListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onCheckedChanged( RadioGroup group, int checkedId )
    {
        // The indicator's x is the tab index times its width. With a width of 120, moving from tab
        // 0 to tab 1 slides it from 0 to 120.
        int beforeX = activity.currentTab * activity.indicatorImage.getWidth();
        switch( checkedId )
        {
        // An unknown id leaves currentTab unchanged, so the indicator slides from and to the same
        // x.
        default:
            break;
        case R.id.tab_member:
            activity.currentTab = 0;
            activity.gridContainer.setVisibility( View.GONE );
            activity.listView.setVisibility( View.VISIBLE );
            // The offset is saved after the list is shown, then the list height is adjusted to its
            // adapter.
            activity.firstTabScroll = activity.scrollView.getScrollY();
            activity.adjustGridHeight( activity.memberAdapter, true, activity.listView );
            if( activity.firstTabScroll >= activity.scrollThreshold && activity.secondTabScroll > activity.scrollThreshold && activity.gridExpanded )
                activity.scrollView.post( new TabScrollRunnable( this ) );
            break;
        case R.id.tab_other:
            activity.currentTab = 1;
            activity.gridContainer.setVisibility( View.VISIBLE );
            activity.listView.setVisibility( View.GONE );
            activity.secondTabScroll = activity.scrollView.getScrollY();
            activity.adjustGridHeight( activity.photoAdapter, false, activity.photoGrid );
            if( activity.secondTabScroll >= activity.scrollThreshold && activity.gridExpandedAlt )
                activity.scrollView.post( new TabRestoreScrollRunnable( this ) );
            break;
        }
        int afterX = activity.currentTab * activity.indicatorImage.getWidth();
        activity.slideIndicator( beforeX, afterX );
    }
}
