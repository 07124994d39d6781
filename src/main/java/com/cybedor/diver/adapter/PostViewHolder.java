/*
 * Caches the views of one post row for FeedAdapter: the poster's avatar, name and time, the post
 * text, the reply count, and an ImageGridLayout for attached pictures inside its container layout.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.util.ImageGridLayout;

class PostViewHolder {
	/**潜友头像**/
	ImageView avatar;
	/**潜友名称**/
	TextView nameView;
	TextView timeView;
	/**帖子文本内容**/
	TextView contentView;
	/**回复数量**/
	TextView countView;
	/**图片区域容器**/
	RelativeLayout layout;
	/**图片区域**/
	ImageGridLayout info;

	final FeedAdapter host;

	PostViewHolder(FeedAdapter host) {
		this.host = host;
		
		avatar = null;
		nameView = null;
		timeView = null;
		contentView = null;
		countView = null;
		layout = null;
	}
}
