/*
 * Pages through a fixed list of prepared views in a ViewPager. Each page object is the view
 * itself.
 */
package com.cybedor.diver.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter2 extends PagerAdapter {
	private ArrayList<View> views;

	public ViewPagerAdapter2(ArrayList<View> views) {
		super();
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check only works because instantiateItem returns the page view itself.
		return view == object;
	}
}
