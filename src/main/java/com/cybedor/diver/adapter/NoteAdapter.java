/*
 * Lists phone contacts as rows, each with the contact's name and a fixed hint string in the theme
 * detail colour. Recycled rows are reused through the NoteViewHolder in their tag. Only the title
 * depends on the entry; the hint text and colour are the same for every row and are set again on
 * each bind.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhoneContactBean;

import java.util.ArrayList;

public class NoteAdapter extends BaseAdapter {

	private ArrayList<PhoneContactBean> items;
	private Context context;

	public NoteAdapter(Context context, ArrayList<PhoneContactBean> contacts) {
		this.context = context;
		this.items = contacts;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(final int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		NoteViewHolder vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notes, parent, false);
			vh = new NoteViewHolder(this);
			vh.title = (TextView) convertView.findViewById(R.id.note_title);
			vh.hint = (TextView) convertView.findViewById(R.id.note_hint);
			convertView.setTag(vh);
		} else {
			vh = (NoteViewHolder) convertView.getTag();
		}

		vh.title.setText(items.get(position).getName());
		vh.hint.setText(context.getString(R.string.current_friend_note));
		vh.hint.setTextColor(context.getResources().getColor(R.color.theme_detail_color));
		return convertView;
	}
}
