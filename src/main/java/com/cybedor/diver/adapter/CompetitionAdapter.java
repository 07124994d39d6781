package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybedor.diver.bean.CompetitionInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The competitions loaded so far, a cell each with the name and the date; with a kind chosen only
 * the competitions of that kind are shown.
 */
public class CompetitionAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CompetitionInfo> all = new ArrayList<CompetitionInfo>();
	private final ArrayList<CompetitionInfo> shown = new ArrayList<CompetitionInfo>();
	private String type = "";

	public CompetitionAdapter(Context context) {
		this.context = context;
	}

	/** Page 1 replaces what was loaded, a later page adds to it. */
	public void addPage(int page, ArrayList<CompetitionInfo> competitions) {
		if (page == 1) {
			all.clear();
		}
		all.addAll(competitions);
		setType(type);
	}

	/** The kinds among the loaded competitions, in the order they first come. */
	public ArrayList<String> getTypes() {
		LinkedHashSet<String> types = new LinkedHashSet<String>();
		for (CompetitionInfo c : all) {
			if (!TextUtils.isEmpty(c.getType())) {
				types.add(c.getType());
			}
		}
		return new ArrayList<String>(types);
	}

	/** Shows only the competitions of this kind; "" shows them all. */
	public void setType(String type) {
		this.type = type;
		shown.clear();
		for (CompetitionInfo c : all) {
			if (TextUtils.isEmpty(type) || type.equals(c.getType())) {
				shown.add(c);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		CompetitionInfo c = shown.get(position);
		cell.setPadding(16, 16, 16, 16);
		cell.setText(c.getName() + "\n" + c.getDate());
		return cell;
	}
}
