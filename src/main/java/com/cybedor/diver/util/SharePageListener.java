/*
 * Keeps ShareDialog's current page, grid adapter and dots in step with the pager, filling each
 * page's grid with its slice of up to 12 items when that page is selected.
 */
package com.cybedor.diver.util;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.IconLabelAdapter;

class SharePageListener implements ViewPager.OnPageChangeListener {
	
	final ShareDialog owner;

	SharePageListener(final ShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		owner.currentPage = position;
    	GridView gridView = (GridView) owner.pages.get(position).findViewById(R.id.mymoment_listview);
    	if(!owner.titles.isEmpty()){
			// Slice bounds: a full page takes position*12 to (position+1)*12; with 14 titles, page
			// 1 takes items 12 and 13 through the else branch.
			if(owner.titles.size() >= ((position+1)*12)){
				owner.adapter = new IconLabelAdapter(ShareDialog.context, owner.titles.subList(position*12, (position+1)*12), owner.icons.subList(position*12, (position+1)*12));
			}else if(owner.titles.size() < ((position+1)*12)){
				owner.adapter = new IconLabelAdapter(ShareDialog.context, owner.titles.subList(position*12, owner.titles.size()), owner.icons.subList(position*12, owner.titles.size()));
			}
			gridView.setAdapter(owner.adapter);
			owner.adapter.notifyDataSetChanged();
		 }
    	
		// The tap listener is set even when there are no titles, so every visited page's grid
		// routes taps.
		gridView.setOnItemClickListener(owner.itemClickListener);
    	
    	owner.updateIndicator(position);
	}

}
