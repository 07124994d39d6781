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


    /**
     * Switches tab content, saves the scroll position for the chosen tab and animates the
     * indicator.
     */
    public void onCheckedChanged( RadioGroup group, int checkedId )
    {
        // Indicator positions are tab index times bar width. For example, width 360 moving from
        // tab 0 to 1 animates from 0 to 360.
        int beforeX = activity.currentTab * activity.tabBar.getWidth();
        switch( checkedId )
        {
        default:
            break;
        case R.id.member_tab:
            activity.currentTab = 0;
            activity.secondTabContainer.setVisibility( View.GONE );
            activity.firstTabContainer.setVisibility( View.VISIBLE );
            activity.firstTabScroll = activity.scrollView.getScrollY();
            activity.handleMemberScroll( activity.memberAdapter, true, activity.firstTabContainer );
            if( activity.firstTabScroll >= activity.scrollThreshold && activity.secondTabScroll > activity.scrollThreshold && activity.firstTabPending )
                activity.scrollView.post( new TabScrollRunnable( this ) );
            break;
        case R.id.activity_tab:
            activity.currentTab = 1;
            activity.secondTabContainer.setVisibility( View.VISIBLE );
            activity.firstTabContainer.setVisibility( View.GONE );
            activity.secondTabScroll = activity.scrollView.getScrollY();
            activity.handleMemberScroll( activity.activityAdapter, false, activity.photoGrid );
            if( activity.secondTabScroll >= activity.scrollThreshold && activity.secondTabPending )
                activity.scrollView.post( new TabRestoreScrollRunnable( this ) );
            break;
        }
        int afterX = activity.currentTab * activity.tabBar.getWidth();
        activity.startAnimation( beforeX, afterX );
    }
}
