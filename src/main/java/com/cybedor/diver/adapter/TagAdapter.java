/*
 * Shows CategoryBean tags as cells with a name and a center-cropped cover, and hides both for tags
 * that have no name while keeping their space.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CategoryBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {

	private Context context;
	private List<CategoryBean> tags;
	/**
	 * Reassigned on every getView call; each row's own holder is kept in its view tag.
	 */
	private TagHolder holder;


	public TagAdapter(Context context, ArrayList<CategoryBean> tags) {
		this.context =context;
		this.tags = tags;
		
	}
	

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (convertView == null) {
				holder = new TagHolder(this);

				convertView = LayoutInflater.from(context).inflate(
						R.layout.row_tag, parent, false);
			}

			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			
			convertView.setTag(holder);
		} else {
			holder = (TagHolder) convertView.getTag();
		}

		// A named tag shows both its text and its image. A null or empty name makes both
		// INVISIBLE, so the cell keeps its size, and paints the row white.
		if (!(tags.get(position).getNameZh()==null || tags.get(position).getNameZh().isEmpty())) {
			holder.text.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);
		}else{
			holder.text.setVisibility(View.INVISIBLE);
			holder.image.setVisibility(View.INVISIBLE);
		
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		holder.text.setText(tags.get(position).getNameZh());
		
		// The cover is requested for every tag, named or not, through displayWithFlags with false
		// and true.
		ImageDisplay.displayWithFlags(holder.image,
				position, tags.get(position).getCoverPhoto(),
				ScaleType.CENTER_CROP, false, true);

		return convertView;
	}

}
