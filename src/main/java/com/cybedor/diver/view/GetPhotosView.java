/*
 * Shows upload images in a fixed four-column GridView from view_get_photos, backed by an
 * ImageGridAdapter4 over the public photos list. The column count never follows the list size, so
 * extra images wrap into new rows; refreshLayout or refresh sets column width and spacing and
 * redraws the items, and setOnDeleteListener passes a RemoveListener to the adapter.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageGridAdapter4;
import com.cybedor.diver.adapter.RemoveListener;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class GetPhotosView extends RelativeLayout {

    private Context context;
    private View rootView;
    public GridView gridView;
    public ArrayList<UploadImageBean> photos;
    private ImageGridAdapter4 adapter;

    public GetPhotosView(Context context) {
        super(context);
        init(context);
    }

    public GetPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GetPhotosView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.rootView = View.inflate(context, R.layout.view_get_photos,
                null);
        this.addView(rootView);
        findViews();
        photos = new ArrayList<UploadImageBean>();
        // The adapter gets a quarter of the full screen width, while refreshLayout first subtracts
        // 20dp and 40 pixels: on a 1080-pixel screen where 20dp is 60 pixels that is 270 here
        // against a column width of (1080 - 60 - 40) / 4 = 245.
        adapter = new ImageGridAdapter4(context, ScreenUtils.getScreenWidth(context) / 4, photos);
        gridView.setAdapter(adapter);
        refreshLayout();
        setupListeners();
    }

    private void setupListeners() {

    }

    /**
     * 刷新宽度和列数
     */
    public void refreshLayout() {
        // 列宽
        int columnWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20.0F) - 40) / 4;
        // 设置一列宽度
        gridView.setColumnWidth(columnWidth);
        // 设置每列的间隔
        gridView.setHorizontalSpacing(10);
        // 设置GridView的拉伸模式
        gridView.setStretchMode(GridView.NO_STRETCH);
        // 设置GridView的列数
        gridView.setNumColumns(4);

        // Callers edit photos in place and then refresh so the adapter redraws.
        adapter.notifyDataSetChanged();
    }

    private void findViews() {
        gridView = (GridView) rootView.findViewById(R.id.grid_photos);
    }

    /** The name the release screens use for refreshLayout. */
    public void refresh() {
        refreshLayout();
    }

    public void setOnDeleteListener(RemoveListener listener) {
        adapter.setListener(listener);
    }

}
