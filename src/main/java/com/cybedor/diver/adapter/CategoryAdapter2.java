/*
 * Shows ConfigBean entries as item_category rows, each with a label and an icon. Rows are recycled
 * through a CategoryHolder stored in the row's tag. Every bind overwrites both the label and the
 * icon, so a recycled row never keeps an earlier entry's content.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class CategoryAdapter2 extends BaseAdapter
{
	private Context context;
	private ArrayList<ConfigBean> items;

	public CategoryAdapter2(Context context, ArrayList<ConfigBean> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The bean is fetched before the row is resolved, so an out-of-range position fails here
		// before anything is inflated.
		ConfigBean configBean = items.get(position);
		CategoryHolder holder;

		if (convertView == null)
		{
			holder = new CategoryHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.category_item);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CategoryHolder) convertView.getTag();
		}

		// The icon is tagged with the current position on every bind, whether the row is new or
		// recycled.
		holder.icon.setTag(position);
		// The label text comes from the bean's session key.
		holder.name.setText(configBean.getSessionKey());
		// The image address passed for the thumbnail is the bean's device token, along with the
		// row position.
		ImageDisplay.displayThumbnail(holder.icon, position, configBean.getDeviceToken(), "2");
		return convertView;
	}
}
