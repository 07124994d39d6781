/*
 * Grid adapter for the user's seals. Each cell shows the seal image, its name and its description.
 * A tap on the cell opens the seal's details. The seal in use shows a check; every other seal
 * shows a select button, which leads to requestSealSelect. Cells are inflated once and then reused
 * through a SealGridViewHolder kept as the view tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class SealListAdapter extends BaseAdapter {

	Context context;
	private ArrayList<SealBean> items;

	public SealListAdapter( Context context, ArrayList<SealBean> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Runs a SealSelectTask through TaskExecutor. On success, that task stores the seal on the
	 * current user, marks only this position as in use, and redraws this adapter.
	 */
	final void requestSealSelect(String id, String url, int position) {
		TaskExecutor.execute(new SealSelectTask(this, id, url, position));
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
		SealBean item = items.get(position);
		View view = convertView;
		SealGridViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_seal, parent, false);
			holder = new SealGridViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.IMAGE_SEAL);
			holder.name = (TextView) view.findViewById(R.id.TEXT_PROFILE_SEAL_INFO);
			holder.info = (TextView) view.findViewById(R.id.TEXT_SEAL_DESC);
			holder.actionButton = (Button) view.findViewById(R.id.BUTTON_SEAL_SELECT);
			holder.check = (ImageView) view.findViewById(R.id.IMAGE_CELL_CHECK);
			view.setTag(holder);
		} else {
			holder = (SealGridViewHolder) view.getTag();
		}
		ImageDisplay.displaySized(holder.icon, position, item.getUrl(), ImageView.ScaleType.CENTER_CROP, true);
		// The whole cell opens the details screen, while the button set below performs only the
		// select action.
		view.setOnClickListener(new SealItemClickListener(this, item, position));
		holder.name.setText(item.getName());
		holder.info.setText(item.getPresentation());
		// check is use OR select action button
		if (item.getIsUse().equals("1")) {
			holder.check.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.INVISIBLE);
		} else {
			holder.check.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(context.getString(R.string.BUTTON_SEAL_SELECT));
			// The listener is replaced on every bind, so a reused button selects the seal now in
			// this cell.
			holder.actionButton.setOnClickListener(new SealActionClickListener(this, item, position));
		}
		return view;
	}

}
