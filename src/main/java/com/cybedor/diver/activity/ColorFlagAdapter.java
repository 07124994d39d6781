/*
 * Backs an adapter view of color swatches. Each row is a square itemSize pixels wide, filled with
 * the RGB color from a SealColorBean, with a flag image shown when that bean's isUse is "1". Rows
 * are recycled through ColorFlagHolder objects stored as view tags, so each row looks up its child
 * views only once.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.SealColorBean;

import java.util.ArrayList;

class ColorFlagAdapter extends BaseAdapter {
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SealColorBean colorBean = beans.get(position);
		ColorFlagHolder holder;
		
		// A row is inflated only when there is no recycled view. The holder caches its three child
		// views in the tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new ColorFlagHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_color_flag, null);
			holder.colorView = (ImageView) convertView.findViewById(R.id.image_color);
			holder.flagView = (ImageView) convertView.findViewById(R.id.image_flag);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.layout_color_flag_container);
			
			convertView.setTag(holder);
		} else {
			holder = (ColorFlagHolder) convertView.getTag();
		}
		
		// The container is resized on every bind, recycled or new, so each swatch stays itemSize
		// by itemSize. The cast needs the container's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
		layoutParams.width = itemSize;
		layoutParams.height = itemSize;
		holder.container.setLayoutParams(layoutParams);
		
		// The first three entries of getNames() are parsed as red, green and blue, so
		// {"255","0","0"} paints pure red. A non-numeric entry makes parseInt throw.
		holder.colorView.setBackgroundColor(Color.rgb(Integer.parseInt( colorBean.getNames()[0]), 
							Integer.parseInt(colorBean.getNames()[1]), 
							Integer.parseInt(colorBean.getNames()[2])));
		
		if (colorBean.getIsUse().equals("1")) {
			//旗子
			holder.flagView.setVisibility(View.VISIBLE);
		} else {
			//隐藏旗子
			holder.flagView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * The list is kept by reference, so the caller's later changes to it appear after
	 * notifyDataSetChanged.
	 */
	public ColorFlagAdapter(Context context, ArrayList<SealColorBean> beans, int itemSize) {
		this.context = context;
		this.beans = beans;
		this.itemSize = itemSize;
	}
	
	private int itemSize;
	private ArrayList<SealColorBean> beans;
	private Context context;
}
