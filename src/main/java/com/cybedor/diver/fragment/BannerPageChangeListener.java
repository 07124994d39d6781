/*
 * Keeps a looping banner's title, dot indicators and indexes in step with the pager. The pager
 * holds bannerBeans.size() + 2 pages: position 0 and the last position are placeholder copies, and
 * landing on one jumps without animation to the matching real page. Real page p maps to data index
 * p - 1, which selects the imageUrls entry, the dot, pageCount and currentIndex.
 */
package com.cybedor.diver.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment2 owner;

    BannerPageChangeListener(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Returns early on an empty list, so the size check below is always true when it is
        // reached.
        if (owner.bannerBeans.isEmpty()) {
            return;
        }
        if (owner.bannerBeans.size() > 0) {
            // 首尾两页为循环用的占位页，跳转到对应的真实页
            if (position == 0) {
                // Example with 3 beans: position 0 jumps to page 3, the last real page, showing
                // imageUrls.get(2) with dot 2 enabled.
                int lastIndex = owner.bannerBeans.size();
                owner.titleText.setText(owner.imageUrls.get(owner.bannerBeans.size() - 1));
                owner.dotLayout.getChildAt(0).setEnabled(false);
                owner.dotLayout.getChildAt(owner.bannerBeans.size() - 1).setEnabled(true);
                owner.pageCount = owner.bannerBeans.size() - 1;
                owner.currentIndex = owner.bannerBeans.size() - 1;
                owner.bannerPager.setCurrentItem(lastIndex, false);
            } else if (position == owner.bannerBeans.size() + 1) {
                owner.titleText.setText(owner.imageUrls.get(0));
                owner.dotLayout.getChildAt(owner.bannerBeans.size() - 1).setEnabled(false);
                owner.dotLayout.getChildAt(0).setEnabled(true);
                owner.pageCount = 0;
                owner.currentIndex = 0;
                owner.bannerPager.setCurrentItem(1, false);
            } else {
                owner.titleText.setText(owner.imageUrls.get(position - 1));
                // pageCount still holds the previously selected dot index, so that dot is switched
                // off before the new one is switched on.
                owner.dotLayout.getChildAt(owner.pageCount).setEnabled(false);
                owner.dotLayout.getChildAt(position - 1).setEnabled(true);
                owner.pageCount = position - 1;
                owner.currentIndex = position - 1;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
