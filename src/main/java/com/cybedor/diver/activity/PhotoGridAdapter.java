/*
 * Feeds a grid of like avatars and shows at most nine entries of the given PraiseBean list. Each
 * cell is inflated from list_item_photo once and then reused through a PhotoViewHolder stored in
 * the view's tag. Every bind sizes the image square to imageSize, loads the portrait thumbnail and
 * attaches a new PhotoClickListener2 that opens the liker's album.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

/**
 * 动态详情页面的点赞数据列表的数据适配器类
 */
class PhotoGridAdapter extends BaseAdapter {

	// 点赞列表数据对象
	private ArrayList<PraiseBean> photos;

	// 界面环境
	Context context;


	// 点赞头像尺寸
	private int imageSize;

	/**
	 * The list is kept by reference, so later changes to it show after notifyDataSetChanged.
	 */
	public PhotoGridAdapter(Context context, ArrayList<PraiseBean> photos, int imageSize) {

		this.context = context;
		this.photos = photos;
		this.imageSize = imageSize;
	}

	@Override
	public int getCount() {
		// Caps the cell count at nine: 12 likes give 9 cells, and 4 likes give 4.
		return photos.size() < 9 ? photos.size() : 9;
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PraiseBean photo = photos.get(position);
		PhotoViewHolder viewHolder;
		// A null convertView means there is no recycled cell, so one is inflated and its holder
		// stored as the tag; otherwise the holder is taken back from the tag.
		if (convertView == null) {
			viewHolder = new PhotoViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.list_item_photo, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.preview_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PhotoViewHolder) convertView.getTag();
		}
		// The cast requires the image's parent in list_item_photo to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.image.getLayoutParams();
		layoutParams.width = imageSize;
		layoutParams.height = imageSize;
		viewHolder.image.setLayoutParams(layoutParams);
		// The tag is set on every bind, because a recycled image view may still carry an older
		// position.
		viewHolder.image.setTag(position);
		// 显示点赞头像
		ImageDisplay.displayThumbnail(viewHolder.image, position, photo.getPortrait(), "2");
		// 为每个头像添加点击事件监听器
		viewHolder.image.setOnClickListener(new PhotoClickListener2(this, photo));
		return convertView;
	}
}
