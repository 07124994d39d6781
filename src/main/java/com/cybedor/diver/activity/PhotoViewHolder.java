/*
 * Caches one grid cell's avatar ImageView so that PhotoGridAdapter skips findViewById on reuse.
 */
package com.cybedor.diver.activity;

import android.widget.ImageView;

/**
 * 动态详情页面的点赞数据列表的列表项的View持有类
 */
class PhotoViewHolder {

	final PhotoGridAdapter adapter;

	// 点赞头像
	ImageView image;

	PhotoViewHolder(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

}
