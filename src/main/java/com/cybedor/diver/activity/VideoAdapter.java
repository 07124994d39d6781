/*
 * Backs the video pick list of VideoNewSelectActivity with TimedItemBean rows, where title holds
 * the file path and time the duration in ms. Each row reuses its views through a ViewHolder stored
 * as the view's tag. It sizes the thumbnail to a thumbSize square, builds the thumbnail from the
 * file on every getView call, and labels it with the duration in whole seconds.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.TimedItemBean;

import java.util.ArrayList;

class VideoAdapter extends BaseAdapter {
    final VideoNewSelectActivity activity;
    private Context context;
    private ArrayList<TimedItemBean> items;
    private int thumbSize;

    /**
     * The list is kept by reference, so changes made to it appear after notifyDataSetChanged.
     */
    public VideoAdapter(VideoNewSelectActivity activity, ArrayList items, int thumbSize, Context context) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
        this.context = context;
    }

    /**
     * Grabs a frame thumbnail for the video at path and crops it, centred, to width x height.
     * Option 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, which frees the uncropped bitmap. A null
     * frame yields null.
     */
    private Bitmap buildThumbnail(String path, int width, int height, int kind) {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, kind);
        return ThumbnailUtils.extractThumbnail(thumbnail, width, height, 2);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        TimedItemBean item = this.items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            // Inflated without a parent, so the root's layout params from XML are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_video_select_pick, (ViewGroup)null);
            holder.label = (TextView)convertView.findViewById(R.id.text);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.thumbnail.getLayoutParams();
        layoutParams.width = this.thumbSize;
        layoutParams.height = this.thumbSize;
        holder.thumbnail.setLayoutParams(layoutParams);
        // The bitmap is decoded on the calling thread for each row bound.
        Bitmap bitmap = this.buildThumbnail(item.getTitle(), this.thumbSize, this.thumbSize, MediaStore.Video.Thumbnails.MICRO_KIND);
        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        } else {
            // Clearing the image keeps a recycled row from showing the previous video's thumbnail.
            holder.thumbnail.setImageDrawable(null);
        }

        // Integer division truncates: 5900 ms shows as 5.
        holder.label.setText(String.format(this.context.getString(R.string.second_format), item.getTime() / 1000L));
        return convertView;
    }
}
