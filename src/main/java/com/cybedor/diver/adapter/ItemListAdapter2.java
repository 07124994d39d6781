/*
 * Lays out DivePhotoBean items as grid tiles. getView inflates item_list_add_layout once per new
 * row and keeps its views in an ItemListHolder. It sizes the container and divider to a quarter of
 * the usable width, then picks visibility and the image source from the item's string codes. Each
 * bind attaches a fresh ItemActionClickListener to the badge, so taps report the current position
 * to the listener set through setItemActionListener.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePhotoBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ItemListAdapter2 extends BaseAdapter {


	private Context context;
	protected ArrayList<DivePhotoBean> items;
	/**
	 * Read by ItemActionClickListener at click time; while null, badge taps are ignored.
	 */
	protected ItemActionListener2 listener;
	private int itemSize = 0;

	public ItemListAdapter2(Context context, ArrayList<DivePhotoBean> items) {
		this.items = items;
		this.context = context;
		// Screen width less 40dp and a further 40px, split into four columns; with a 1080px screen
		// and 40dp as 120px, each tile is (1080-120-40)/4 = 230px.
		itemSize = (ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dpToPx(context, 40) - 40) / 4;
	}

	public void setItemActionListener(ItemActionListener2 listener) {
		this.listener = listener;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemListHolder holder;
		if (convertView == null) {
			holder = new ItemListHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_add_layout, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image_item_photo);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.layout_container);
			holder.badge = (ImageView) convertView.findViewById(R.id.item_icon_badge);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (ItemListHolder) convertView.getTag();
		}
		// Container height is the tile width less 10dp, so tiles are a little shorter than wide;
		// these casts require a RelativeLayout parent.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)holder.container.getLayoutParams();
		param.width = itemSize;
		param.height = itemSize - ScreenUtils.dpToPx(context, 10);
		holder.container.setLayoutParams(param);
		
		// The divider gets the same box as the container.
		RelativeLayout.LayoutParams dividerParam = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
		dividerParam.width = itemSize;
		dividerParam.height = itemSize - ScreenUtils.dpToPx(context, 10);
		holder.divider.setLayoutParams(dividerParam);
		
		// Visibility by photo source: "1" or "3" hide the container, and "2" shows it. Under "2"
		// it is hidden again when neither status nor type is "2" but one of them is "1". Any other
		// source leaves the visibility a recycled row already had.
		if ("1".equals(items.get(position).getPhotoSource()) ||
				"3".equals(items.get(position).getPhotoSource())) {
			holder.container.setVisibility(View.GONE);
		} else if ("2".equals(items.get(position).getPhotoSource())) {
			holder.container.setVisibility(View.VISIBLE);
			if ("2".equals(items.get(position).getPhotoStatus()) ||
					"2".equals(items.get(position).getPhotoType())) {
				holder.container.setVisibility(View.VISIBLE);
			} else if ("1".equals(items.get(position).getPhotoStatus()) ||
					"1".equals(items.get(position).getPhotoType())) {
				holder.container.setVisibility(View.GONE);
			}
		}
		 
		// An empty description hides the text but keeps its space, and clears it so a recycled row
		// shows no stale text.
		if (TextUtils.isEmpty(items.get(position).getDesc())) {
			holder.titleView.setVisibility(View.INVISIBLE);
			holder.titleView.setText("");
		} else {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(items.get(position).getDesc());
		}
		

		// For type code "1" the remark wins over the photo URL. A remark of "add" shows the
		// placeholder and hides the badge; any other remark, or a URL, shows the badge unless the
		// source is "3". With both empty, the image keeps whatever the row showed before.
		if ("1".equals(items.get(position).getTypeCode())) {
			if (!TextUtils.isEmpty(items.get(position).getRemark())) {
				
				if (items.get(position).getRemark().equals("add")) {
					holder.image.setImageResource(R.drawable.default_addphoto);
					holder.badge.setVisibility(View.GONE);
					
				} else {
					if ("3".equals(items.get(position).getPhotoSource())) {
						holder.badge.setVisibility(View.GONE);
					} else {
						holder.badge.setVisibility(View.VISIBLE);
					}
					ImageDisplay.displayCover(holder.image, position, items.get(position).getRemark(),
							ImageView.ScaleType.CENTER_CROP);
				}
				
			} else if (!TextUtils.isEmpty(items.get(position).getPhotoUrl())) {
				if ("3".equals(items.get(position).getPhotoSource())) {
					holder.badge.setVisibility(View.GONE);
				} else {
					holder.badge.setVisibility(View.VISIBLE);
				}
				ImageDisplay.displayWithFlag(holder.image, position, items.get(position).getPhotoUrl(),
						ImageView.ScaleType.CENTER_CROP, false);
			}
			
		} else {
			// Other type codes never show a badge, and they pass true rather than false as
			// displayWithFlag's flag.
			holder.badge.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(items.get(position).getRemark())) {
				ImageDisplay.displayCover(holder.image, position, items.get(position).getRemark(),
						ImageView.ScaleType.CENTER_CROP);
			} else if (!TextUtils.isEmpty(items.get(position).getPhotoUrl())) {
				ImageDisplay.displayWithFlag(holder.image, position, items.get(position).getPhotoUrl(),
						ImageView.ScaleType.CENTER_CROP, true);
			}
		}

		// A new listener on each bind carries the current position, replacing the one a recycled
		// row held.
		holder.badge
				.setOnClickListener(new ItemActionClickListener(this, position));
		return convertView;
	}

}
