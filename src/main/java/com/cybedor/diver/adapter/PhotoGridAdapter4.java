/*
 * Lays out an album's photos in a three-column grid of square cells, each holding an image and a
 * checkbox. Checked state is read from each photo's isCheck flag on every bind, and checkbox
 * clicks go to a new CheckClickListener given the adapter, position, holder and current state.
 * Cell size is computed once from the screen width, and one LayoutParams instance is shared by all
 * cells.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.bean.PhotoBean2;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.HashMap;

/**
 * 相册图片选择网格适配器
 */
public class PhotoGridAdapter4 extends BaseAdapter {
    private RelativeLayout.LayoutParams itemParams;

    public HashMap<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();

    private int itemSize = 100;

    Context context;
    /**
     * Starts at 9, but the constructor overwrites it with the caller's value.
     */
    int maxCount = 9;
    PhotoAlbumBean album;

    OnSelectionChangedListener listener;

    public PhotoGridAdapter4(Context context, int maxCount, PhotoAlbumBean album,
            OnSelectionChangedListener listener) {
        super();

        this.context = context;
        this.maxCount = maxCount;
        
        this.album = album;
        this.listener = listener;
        // A third of the screen width minus 20 px: a screen 1080 px wide gives 340 px squares.
        this.itemSize = (ScreenUtils.getScreenWidth(context) / 3 - 20);
        this.itemParams = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize);
        this.itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clearSelection();
    }
    
    private void clearSelection() {
        this.selectedPositions.clear();
    }

    @Override
    public int getCount() {
        return album.getBitList().size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.album.getBitList().get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        CheckHolder holder;
        if (arg1 == null) {
            arg1 = LayoutInflater.from(this.context).inflate(R.layout.photo_grid_item_3, arg2,
                    false);

            holder = new CheckHolder(this);
            holder.itemView = (View) arg1.findViewById(R.id.itemView);
            holder.icon = (ImageView) arg1.findViewById(R.id.icon);
            // Every cell receives this same LayoutParams object, so changing it affects all cells
            // at once.
            holder.itemView.setLayoutParams(this.itemParams);
            holder.checkBox = (CheckBox) arg1.findViewById(R.id.checkbox);
            arg1.setTag(holder);
        } else {
            holder = (CheckHolder) arg1.getTag();
        }
        
        // Image and check state are bound fresh each time, so a recycled cell shows this
        // position's photo and flag.
        ImageDisplay.displayResource(holder.icon, album.getBitList().get(arg0).getPhotoId(), arg0);

        boolean check = album.getBitList().get(arg0)
                .isCheck();
        holder.checkBox.setChecked(check);
        // A new listener per bind captures the check state as it was at bind time.
        holder.checkBox.setOnClickListener(new CheckClickListener(this, arg0, holder, check));
        return arg1;
    }
    
}
