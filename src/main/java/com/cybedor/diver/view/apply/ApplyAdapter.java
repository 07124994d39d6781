/*
 * Backs the sign-up list with a mutable list of CourseClass that ApplyLoadTask fills, while each
 * row is a single TextView reused by the ListView when it can be.
 */
package com.cybedor.diver.view.apply;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybedor.diver.bean.CourseClass;

import java.util.ArrayList;
import java.util.Timer;

/** Rows of the signed-up classes: the class's name over its dates. */
public class ApplyAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Shared with ApplyLoadTask, which clears and appends to it in onSuccess; getCount and getView
	 * read it directly, so each change must be followed by notifyDataSetChanged.
	 */
	final ArrayList<CourseClass> classes;
	/** Timers the rows run; the screen cancels them all when it closes. */
	public final ArrayList<Timer> timers = new ArrayList<Timer>();

	ApplyAdapter(Context context, ArrayList<CourseClass> classes) {
		this.context = context;
		this.classes = classes;
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when page 1 replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is a TextView; otherwise a new one is made.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		CourseClass item = classes.get(position);
		row.setPadding(24, 24, 24, 24);
		// Dates arrive as one comma-separated string; each comma becomes two spaces, so x,y shows
		// as x  y on the second line.
		row.setText(item.getName() + "\n" + item.getDates().replace(",", "  "));
		return row;
	}
}
