/*
 * Keeps the preview title and check icon in step with the selected page; the scroll callbacks do
 * nothing.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener{

	final ImageBrowsePreviewActivity activity;
	
	PreviewPageChangeListener(ImageBrowsePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		String formartText = activity.getString(R.string.show_select_size);
		// Page numbers are shown 1-based: selecting position 0 with 5 paths formats
		// show_select_size with 1 and 5.
		activity.titleView.setTitle(String.format(formartText, (position+1) ,activity.imagePaths.size()));
		// A fresh PreviewCheckClickListener is installed on every page change, with the icon
		// matching that page's checked state.
		if(activity.previewItems.get(position).isChecked()){
			activity.titleView.setRightImgBtn(R.drawable.icon_check_on, new PreviewCheckClickListener(activity));
		}else{
			activity.titleView.setRightImgBtn(R.drawable.icon_check_off, new PreviewCheckClickListener(activity));
		}
	}
}
