/*
 * Switches between the two user home tabs. It gives every fragment the header offset, moves the
 * pager, and slides the tab indicator from the old tab's x to the new one.
 */
package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.ListScrollListener;

class UserHomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final UserHomePageActivity activity;

    UserHomeTabCheckListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Every fragment, not only the one being shown, gets the current offset before the switch.
        for (int i = 0; i < activity.fragments.size(); i++) {
            ((ListScrollListener) activity.fragments.get(i)).onScrollStateChanged((int) activity.indicatorOffset);
        }

        // fromX uses the tab before the switch. With an indicator width of 200, going from tab 0
        // to tab 1 animates from 0 to 200. An unknown id leaves selectedTab as it was, so the
        // indicator animates in place.
        int fromX = activity.selectedTab * activity.indicator.getWidth();

        switch (checkedId) {
            case R.id.user_home_tab_photo:
                activity.selectedTab = 0;
                activity.pager.setCurrentItem(0);
                break;
            case R.id.user_home_tab_video:
                activity.selectedTab = 1;
                activity.pager.setCurrentItem(1);
                break;
        }

        int toX = activity.selectedTab * activity.indicator.getWidth();
        activity.animateIndicator(fromX, toX);
    }
}
