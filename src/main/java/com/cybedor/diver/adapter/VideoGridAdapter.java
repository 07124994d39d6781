/*
 * Shows VideoInfo items as grid cells: getView lets RowAdapter build or reuse and bind the cell,
 * then fixes its width; bind fills the cover, title and play count.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cybedor.diver.bean.VideoInfo;

import java.util.ArrayList;

/**
 * Videos of a theme in a grid: cover picture, title and play count, each cell itemWidth wide.
 */
public class VideoGridAdapter extends RowAdapter<VideoInfo> {
    /**
     * Width each cell is given, taken as an AbsListView.LayoutParams width.
     */
    private final int itemWidth;

    public VideoGridAdapter(Context context, ArrayList<VideoInfo> videos, int itemWidth) {
        super(context, videos);
        this.itemWidth = itemWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        // Set on every call, whether the cell is new or recycled, so every cell is itemWidth
        // across and as tall as its content.
        cell.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    protected void bind(RowHolder holder, VideoInfo item, int position) {
        setImage(holder, item.getCoverUrl());
        setText(holder.title, item.getTitle());
        setText(holder.subtitle, null);
        setText(holder.extra, item.getPlayCount());
    }
}
