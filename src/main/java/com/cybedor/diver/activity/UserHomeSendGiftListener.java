package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmListener;

class UserHomeSendGiftListener implements ConfirmListener {

    final UserHomePageActivity activity;

    UserHomeSendGiftListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onRefresh() {
        // Tabs other than 0 and 1 send nothing.
        switch (activity.selectedTab) {
            case 0:
                // The amount is price times 10 as text, e.g. price 5 gives 50. The exact text
                // depends on price's type.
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
