/*
 * Serves a fixed list of fragments to a pager: the count and each page come straight from the list
 * passed in.
 */
package com.cybedor.diver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * The empty default list is always replaced by the constructor argument.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
