package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

/**
 * The photos picked for an activity or course being released, as square pictures of the given
 * width; a path without a scheme is a local file.
 */
public class ActivityPhotoAdapter extends BaseAdapter {
    private final Context context;
    private final int width;
    public ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

    public ActivityPhotoAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    public ArrayList<PhotoItem> getItems() {
        return photos;
    }

    public void addItems(ArrayList<PhotoItem> list) {
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public void setPhotos(ArrayList<PhotoItem> list) {
        photos = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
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
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new AbsListView.LayoutParams(width, width));
        }
        String path = photos.get(position).getPath();
        // A picked photo is a local file, shown as it is (displayUrl would put the media host before it).
        ImageDisplay.displayCover(image, position, path, ImageView.ScaleType.CENTER_CROP);
        return image;
    }
}
