/*
 * Shows photos in a grid of square cells and marks with a check icon each photo whose URL equals
 * selectedUrl. Views are reused through an ImagePairHolder2 kept in the tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class PhotoGridAdapter2 extends BaseAdapter {
	private Context context;
    private ArrayList<PhotoBean> photos;

    private String selectedUrl;
    private int cellSize;

    public PhotoGridAdapter2(Context context,
    		ArrayList<PhotoBean> photos,String selectedUrl) {
        this.context = context;
        this.photos = photos;
        this.selectedUrl = selectedUrl;
        
        // A quarter of the screen width plus 8 dp; on a 1080 px screen at 3x density that is 270 +
        // 24 = 294 px.
        cellSize = ScreenUtils.getScreenWidth(context) / 4
        		+ ScreenUtils.dpToPx(context, 8);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int capturePosition, View view, ViewGroup viewGroup) {
        ImagePairHolder2 holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_albumcover_grid, viewGroup, false);
            holder = new ImagePairHolder2();
            holder.leftImage = (ImageView)view.findViewById(R.id.selected_icon);
            holder.rightImage = (ImageView)view.findViewById(R.id.check_icon);
            view.setTag(holder);
        } else {
            holder = (ImagePairHolder2) view.getTag();
        }
        
        // The size is set again on every bind because recycled views keep the params they were
        // given.
        ViewGroup.LayoutParams leftParams = (LinearLayout.LayoutParams) holder.leftImage.getLayoutParams();
        leftParams.width = cellSize;
        leftParams.height = cellSize;
        holder.leftImage.setLayoutParams(leftParams);
        
        // Every photo with a matching URL gets the check icon; with a null selectedUrl, none does.
        if(photos.get(capturePosition).getUrl().equals(selectedUrl)){
        	holder.rightImage.setVisibility(View.VISIBLE);
        }else{
        	holder.rightImage.setVisibility(View.GONE);
        }
        
        //Setting image paths
        ImageDisplay.displayWithFlag(holder.leftImage, capturePosition,photos.get(capturePosition).getUrl(),
		                ImageView.ScaleType.CENTER_CROP, true);

        return view;
    }

}
