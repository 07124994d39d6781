/*
 * Shows photos in one horizontal row: a GridView from view_discovery_photos is bound to an
 * ItemListAdapter2 over the public photos list and given one column per photo. Callers change
 * photos and then call refreshLayout so the grid's width and column count follow the list size;
 * setOnDeleteListener hands item actions to the adapter.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ItemActionListener2;
import com.cybedor.diver.adapter.ItemListAdapter2;
import com.cybedor.diver.bean.DivePhotoBean;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 摄影的推荐图片
 */
public class DiscoveryPhotosView extends RelativeLayout {

    private Context context;
    private View rootView;
    public GridView gridView;
    public ArrayList<DivePhotoBean> photos;
    private ItemListAdapter2 adapter;

    public DiscoveryPhotosView(Context context) {
        super(context);
        init(context);
    }

    public DiscoveryPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoveryPhotosView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.rootView = View.inflate(context, R.layout.view_discovery_photos,
                null);
        this.addView(rootView);
        findViews();
        // Created before the adapter, which is built from this list, and before refreshLayout,
        // which reads its size.
        photos = new ArrayList<DivePhotoBean>();
        adapter = new ItemListAdapter2(context, photos);
        gridView.setAdapter(adapter);
        // Needs gridView from findViews and the adapter already set; with no photos yet the grid
        // gets width 0 and zero columns.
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
        int columnWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 40.0F) - 40) / 4;
        // 每张图片一列
        int gridWidth = photos.size() * columnWidth+photos.size()*10;
        // 设置GridView总宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LayoutParams.MATCH_PARENT);
        // Example: a 1080-pixel screen where 40dp is 120 pixels gives columnWidth (1080 - 120 -
        // 40) / 4 = 230, and three photos give gridWidth 3 * 230 + 3 * 10 = 720.
        gridView.setLayoutParams(params);
        // 设置一列宽度
        gridView.setColumnWidth(columnWidth);
        // 设置每列的间隔
        gridView.setHorizontalSpacing(10);
        // 设置GridView的拉伸模式
        gridView.setStretchMode(GridView.NO_STRETCH);
        // 设置GridView的列数
        gridView.setNumColumns(photos.size());

        // Redraws the items after callers have edited photos.
        adapter.notifyDataSetChanged();
    }

    private void findViews() {
        gridView = (GridView) rootView.findViewById(R.id.grid_photos);
    }

    public void setOnDeleteListener(ItemActionListener2 listener) {
        adapter.setItemActionListener(listener);
    }

}
