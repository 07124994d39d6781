/*
 * Pages a fixed list of prebuilt views. Each page object is the View itself, which is why
 * isViewFromObject compares by identity.
 */
package com.cybedor.diver.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public ViewPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // Removing the view first keeps addView from throwing when the view still has a parent,
        // for example after an earlier instantiation.
        container.removeView(page);
        container.addView(page);
        return page;
    }
}
