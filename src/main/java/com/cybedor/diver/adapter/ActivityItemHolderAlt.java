/*
 * Row view for an activity inside MixedItemAdapter, built on FriendItemView with the adapter's
 * context, items and flags. getView wraps the row's container in an ImageGridLayout. setPosition
 * shows that grid only when the item has images, in full mode for type "2" and thumbnail mode
 * otherwise, before the base class binds the remaining fields.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.contacts.FriendItemView;
import com.cybedor.diver.util.ImageGridLayout;

class ActivityItemHolderAlt extends FriendItemView {
	final MixedItemAdapter config;
	public ActivityItemHolderAlt(MixedItemAdapter config) {
		this.config = config;
		init(config.context, config.items, config.selectable, config.self, config.highlight, config.prefs);
	}
	@Override
	public View getView() {
		View convertView = super.getView();

		// imageLoader exists only after this call, so setPosition needs getView to have run first.
		imageLoader = new ImageGridLayout(config.context, container);
		return convertView;
	}

	ImageGridLayout imageLoader;
	
	@Override
	public void setPosition(int position) {
		QuestionBean item = config.items.get(position);
	
		if (!TextUtils.isEmpty(item.getImg())) {
	    	container.setVisibility(View.VISIBLE);
	    	if(item.getType().equals("2")){
	    		imageLoader.setThumbnailMode(false);
	    	}else{
	    		imageLoader.setThumbnailMode(true);
	    	}
	    	
	    	// An already laid-out grid is filled at once; otherwise loading waits for pre-draw,
	    	// when the grid's size is known.
	    	if(imageLoader.isLaidOut()){
	    		imageLoader.setImages(item.getImg());
	    	}else{
	    		imageLoader.loadImagesOnPreDraw(item.getImg(), false);
	    	}
	    	
	    } else {
	    	// Hidden for items without images, so a reused row shows no leftover pictures.
	    	container.setVisibility(View.GONE);
	    	
	    }
		
		super.setPosition(position);
	}


}
