/*
 * Supplies image pages to a ViewPager from AlbumDetailsBean items. instantiateItem builds a
 * BrowseImageView sized to the width and height given at construction, starts an ImageLoader2 load
 * whose callback fills that view, adds the view to the pager and returns it as the page key.
 * destroyItem removes that same view and then calls its recycle. isViewFromObject works only
 * because the key and the view are the same object.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cybedor.diver.bean.AlbumDetailsBean;
import com.cybedor.diver.util.ImageLoader2;
import com.cybedor.diver.widget.BrowseImageView;
import com.cybedor.diver.widget.ImageBrowseViewpager;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	private ArrayList<AlbumDetailsBean> items;
	private Context context;
	private int height, width;

	public ImagePagerAdapter(Context context, ArrayList<AlbumDetailsBean> items, ImageBrowseViewpager container, int dWidth, int dHight) {
		super();
		this.context = context;
		this.items = items;
		// Every page shares this one size.
		this.height = dHight;
		this.width = dWidth;
	}

	public BrowseImageView createPageView(View convertView, int position) {
		BrowseImageView image = new BrowseImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		image.setLayoutParams(params);
		image.setSize(context, width, height);
		// The view id is set to the page position, so each live page view gets a distinct id.
		image.setId(position);
		StringBuilder builder = new StringBuilder();
		// The stored image path is relative; the full address is the file host (setting diver.file.url) followed by it.
		builder.append(System.getProperty("diver.file.url", "http://file.photos.example")).append(items.get(position).getImgPath());
		ImageLoader2 loader = new ImageLoader2();
		// The callback keeps this page's own view, so the loaded bitmap lands on the page that
		// requested it.
		loader.loadImage(context, builder.toString(), new ImageLoadCallback(this, image));
		((ViewPager) convertView).addView(image);
		return image;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// object is the view returned by instantiateItem, so this cast holds; recycle runs only
		// after the view has left the pager.
		BrowseImageView view = (BrowseImageView) object;
		((ViewPager) container).removeView(view);
        view.recycle();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
		// already created.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return createPageView(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
