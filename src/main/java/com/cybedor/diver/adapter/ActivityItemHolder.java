/*
 * Row view for an activity inside MixedItemAdapter. It builds on FriendItemView using the
 * adapter's context, items and flags, and adds an ImageGridLayout over the row's container.
 * setPosition shows that grid only for items that have images, in full mode for type "2" and
 * thumbnail mode for other types, and then lets the base class bind the rest of the row.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.contacts.FriendItemView;
import com.cybedor.diver.util.ImageGridLayout;

class ActivityItemHolder extends FriendItemView {
	final MixedItemAdapter config;
	public ActivityItemHolder(MixedItemAdapter config) {
		this.config = config;
		init(config.context, config.items, config.selectable, config.self, config.highlight, config.prefs);
	}
	@Override
	public View getView() {
		View convertView = super.getView();

		// Created here, so getView must run before setPosition uses createView.
		createView = new ImageGridLayout(config.context, container);
		
		return convertView;
	}
	
	ImageGridLayout createView;
	
	@Override
	public void setPosition(int position) {
		QuestionBean item = config.items.get(position);
		
		
		if (!TextUtils.isEmpty(item.getImg())) {
	    	container.setVisibility(View.VISIBLE);
	    	if(item.getType().equals("2")){
	    		createView.setThumbnailMode(false);
	    	}else{
	    		createView.setThumbnailMode(true);
	    	}
	    	
	    	// Before the first layout the grid has no size yet, so the images are loaded on
	    	// pre-draw instead of at once.
	    	if(createView.isLaidOut()){
	    		createView.setImages(item.getImg());
	    	}else{
	    		createView.loadImagesOnPreDraw(item.getImg(), false);
	    	}
	    	
	    } else {
	    	// Rows without images hide the grid, so a recycled row does not keep a previous item's
	    	// pictures.
	    	container.setVisibility(View.GONE);
	    	
	    }
		
		super.setPosition(position);
	}
	

}
