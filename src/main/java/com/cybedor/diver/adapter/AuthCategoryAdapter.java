package com.cybedor.diver.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybedor.diver.bean.Language;

import java.util.ArrayList;

/**
 * The categories of a certification form, one cell each; the last cell (id -1) adds more: a tap
 * on it sends the handler a message whose data holds "add". With selected set the cells are the
 * user's picks, and a tap on one sends message 1 with its position; else the first categories
 * offered.
 */
public class AuthCategoryAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Language> items;
	private final boolean selected;
	private final Handler handler;

	public AuthCategoryAdapter(Context context, ArrayList<Language> items, boolean selected, Handler handler) {
		this.context = context;
		this.items = items;
		this.selected = selected;
		this.handler = handler;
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
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		final Language item = items.get(position);
		cell.setPadding(8, 8, 8, 8);
		cell.setText(item.getName());
		cell.setSelected(selected && item.getId() != -1);
		final int index = position;
		cell.setOnClickListener(item.getId() != -1 ? (!selected ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A picked cell is taken off: message 1 carries its position.
				handler.sendMessage(handler.obtainMessage(1, index));
			}
		}) : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("add", item.getName());
				msg.setData(data);
				handler.sendMessage(msg);
			}
		});
		return cell;
	}
}
