/*
 * Advances the owner's banner pager by one page and reposts itself on the owner's handler, so once
 * posted it repeats every second until its callbacks are removed.
 */
package com.cybedor.diver.fragment;

class AutoScrollTask implements Runnable {
    final HomeFragment2 owner;

    AutoScrollTask(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bannerViews.size() > 0) {
            // Wraps after the last view: with 4 views, index 3 becomes (3 + 1) % 4 = 0.
            owner.currentIndex = (owner.currentIndex + 1) % owner.bannerViews.size();
            owner.bannerPager.setCurrentItem(owner.currentIndex);
        }
        owner.handler.postDelayed(owner.autoScrollTask, 1000);
    }
}
