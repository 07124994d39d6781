/*
 * Receives a finished image from ImageLoader3 and places it in one of a feed row's four image
 * slots, chosen by the IMAGE constant given at construction, then asks the adapter to redraw.
 */
package com.cybedor.diver.adapter;

import android.graphics.Bitmap;

import com.cybedor.diver.util.LoadCallback;

/**
 * 图片加载回调函数
 * 
 */
class FeedImageCallback implements LoadCallback {
	final FeedAdapter2 adapter;
	
	public final static int IMAGE1 = 1;
	public final static int IMAGE2 = 2;
	public final static int IMAGE3 = 3;
	public final static int IMAGE4 = 4;

	private int imageIndex;
	private FeedViewHolder holder;

	private int position;

	/**
	 * 构造器
	 * 
	 * @param adapter
	 *            所属适配器
	 * @param position
	 *            条目位置
	 * @param imageIndex
	 *            图片序号
	 * @param holder
	 *            条目的ViewHolder
	 */
	public FeedImageCallback(FeedAdapter2 adapter, int position, int imageIndex, FeedViewHolder holder) {
		this.adapter = adapter;
		this.imageIndex = imageIndex;
		this.holder = holder;

		this.position = position;
	}

	/**
	 * 回调方法
	 */
	@Override
	public void onLoaded(int position, Bitmap bitmap, String url) {
		// The bitmap is applied only when the loader reports the position this callback was
		// created for; an imageIndex outside 1 to 4 sets no slot but still notifies the adapter.
		if (this.position == position) {
			switch (imageIndex) {
			case IMAGE1:
				holder.image1.setImageBitmap(bitmap);
				break;

			case IMAGE2:
				holder.image2.setImageBitmap(bitmap);
				break;

			case IMAGE3:
				holder.image3.setImageBitmap(bitmap);
				break;

			case IMAGE4:
				holder.image4.setImageBitmap(bitmap);
				break;
			}

			// notifyDataSetChanged makes the list rebind its visible rows through getView.
			adapter.notifyDataSetChanged();
		}
	}

}
