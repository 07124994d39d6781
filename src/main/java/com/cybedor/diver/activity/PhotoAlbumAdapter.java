/*
 * List adapter that renders each PhotoAlbumBean as a row with a title, an optional photo count, a
 * check mark for the selected album and a MediaStore micro thumbnail. getView reuses recycled rows
 * through a PhotoAlbumViewHolder kept in the view's tag, so inflating and findViewById run only
 * when convertView is null. The adapter reads the list it was given directly rather than a copy of
 * it.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoAlbumBean;

import java.util.List;

/**
  * 相册列表对应适配器
  */
class PhotoAlbumAdapter extends BaseAdapter {

	private Context context;
	private List<PhotoAlbumBean> items;
	
	public PhotoAlbumAdapter(List<PhotoAlbumBean> items, Context c) {
		this.items = items;
		this.context = c;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids do not stay with an album when the list
		// changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoAlbumBean photoAlbum = items.get(position);
		PhotoAlbumViewHolder holder;
		
		// A null convertView means no recycled row is available; the holder built here is attached
		// with setTag and read back in the else branch.
		if(convertView == null){
			holder = new PhotoAlbumViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_album, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.item_thumb);
			holder.checkView = (ImageView) convertView.findViewById(R.id.item_check);
			convertView.setTag(holder);
		} else {
			holder = (PhotoAlbumViewHolder) convertView.getTag();
		}
        
        // Both branches set visibility explicitly because a recycled row still carries the
        // previous album's state.
        if (photoAlbum.isSelected()) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        
        holder.titleView.setText(photoAlbum.getName());
        // An empty or "0" count hides the count view; otherwise, for example, count "12" shows
        // "12" followed by the num_arrive string.
        if (TextUtils.isEmpty(photoAlbum.getCount()) || photoAlbum.getCount().equals("0")) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(new StringBuilder(String.valueOf(photoAlbum.getCount())).append(context.getString(R.string.num_arrive)).toString());
        }
        // getBitmap() supplies the MediaStore image id, and the thumbnail query runs on every
        // getView call on the calling thread; MICRO_KIND requests the smallest thumbnail size.
        Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
                context.getContentResolver(),
                items.get(position).getBitmap(),
                MediaStore.Images.Thumbnails.MICRO_KIND, null);
        holder.thumbView.setImageBitmap(thumbnail);
		return convertView;
	}

}
