/*
 * Adapter for the contact list. Each row shows a section header, a name, a signature, a check
 * image and a thumbnail. A header appears only on the first row of each head char, using the
 * positions buildIndex writes to indexMap. The check image depends on whether selectedMap holds
 * the row's contact. For the name, the note name is used first, then the nickname, then the
 * account.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<ContactBean3> items;

	private Bitmap bitmapOn;

	private Bitmap bitmapOff;
	/**
	 * indexMap maps a head char to the position of its first row; a row shows as selected when
	 * its contact is a value of selectedMap, so the check follows the contact when items change.
	 */
	public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	public HashMap<Integer, ContactBean3> selectedMap = new HashMap<Integer, ContactBean3>();

	public RecordAdapter( Context context, ArrayList<ContactBean3> items, ListView listView) {
		this.context = context;
		this.items = items;
		// Both check bitmaps are decoded once here and shared by every row, instead of being
		// decoded on each bind.
		bitmapOn = BitmapFactory.decodeResource(context.getResources(), R.drawable.boby_cbox_selected);
		bitmapOff = BitmapFactory.decodeResource(context.getResources(), R.drawable.boby_cbox_nor);
		selectedMap.clear();
		// The index holds positions, so buildIndex must run again whenever the items change, or
		// headers will appear at stale rows.
		buildIndex();
		
	}

	/**
	 * Worked case: head chars A, A, B give indexMap {A=0, B=2}. Row 1 has A, but 0 is not 1, so it
	 * shows no header.
	 */
	private boolean isFirstOfName(String person_title, int position) {
		return indexMap.containsKey(person_title) && indexMap.get(person_title) == position;
	}

	/**
	 * Only the first position of each head char is kept. Headers group rows correctly only when
	 * items that share a head char are next to each other. Each item is also logged to
	 * CrashReporter.
	 */
	public void buildIndex() {
		indexMap.clear();
		for (int i = 0; i < items.size(); i++) {
			if (!indexMap.containsKey(items.get(i).getHeadChar())) {
				indexMap.put(items.get(i).getHeadChar(), i);
			}
			CrashReporter.logTrace(i + "::" + items.get(i).toString());
		}
	}

	// ============================================================
	// Adapter methods
	// ============================================================

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder2 holder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.workgroup_contact_item, parent, false);
			holder = new RecordViewHolder2(this);
			holder.header = view.findViewById(R.id.header);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
			holder.extra = (TextView) view.findViewById(R.id.extra);
			holder.status = (ImageView) view.findViewById(R.id.check_status);
			holder.thumb = (ImageView) view.findViewById(R.id.thumb);
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder2) view.getTag();
		}
		// The position tag is reset on each bind so a recycled thumbnail carries its current row.
		holder.thumb.setTag(position);
		if (isFirstOfName(items.get(position).getHeadChar(), position)) {
			holder.header.setVisibility(View.VISIBLE);
			holder.title.setText(items.get(position).getHeadChar());
		} else
			holder.header.setVisibility(View.GONE);
		// isEmpty counts null as empty, so a null note name falls through to the nickname, and
		// then to the account.
		if (!TextUtils.isEmpty(items.get(position).getNoteName())) {
			holder.subtitle.setText(items.get(position).getNoteName());
		} else if (!TextUtils.isEmpty(items.get(position).getNickName())) {
			holder.subtitle.setText(items.get(position).getNickName());
		} else {
			holder.subtitle.setText(items.get(position).getAccount());
		}
		// containsValue scans every value and compares with equals, so this check costs time in
		// proportion to the number of selections, for each row drawn.
		if (selectedMap.containsValue(items.get(position))) {
			holder.status.setImageBitmap(bitmapOn);
		} else {
			holder.status.setImageBitmap(bitmapOff);
		}
		holder.extra.setText(items.get(position).getSignature());
		ImageDisplay.displayThumbnail(holder.thumb, position, items.get(position).getPortrait(), "2");
		
		return view;
	}

}
