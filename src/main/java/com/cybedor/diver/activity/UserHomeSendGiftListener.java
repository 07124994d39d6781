package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmListener;

class UserHomeSendGiftListener implements ConfirmListener {

    final UserHomePageActivity activity;

    UserHomeSendGiftListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onRefresh() {
        // Tabs other than 0 and 1 load nothing.
        switch (activity.selectedTab) {
            case 0:
                // The page size is pageIndex times 10 as text, e.g. pageIndex 5 gives 50, so every
                // loaded page is fetched again.
                activity.firstFragment.loadNotes(
                        activity.userId,
                        1,
                        new StringBuilder(String.valueOf(
                                activity.firstFragment.pageIndex * Integer.parseInt("10"))).toString(),
                        false);
                break;
            case 1:
                activity.secondFragment.loadPosts(
                        activity.userId,
                        1,
                        new StringBuilder(String.valueOf(
                                activity.secondFragment.pageIndex * Integer.parseInt("10"))).toString(),
                        false);
                break;
        }
    }
}
