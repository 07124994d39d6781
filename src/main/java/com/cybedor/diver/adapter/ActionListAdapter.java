/*
 * Binds a list of seal templates to rows that show an image, a name, a description, an owned badge
 * and an action button. getView reuses a row's SealViewHolder when the list recycles it, rebinds
 * every field from the template at that position, and attaches a fresh listener for the row and,
 * when the item can be acquired, for the button. The button's look depends on the template's
 * existence flag and price, so both must be set on the template before the list draws.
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
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class ActionListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Backing list, read by position on every call; after it changes, notifyDataSetChanged keeps
	 * the count and the rows in step.
	 */
	private ArrayList<SealTemplateBean> items;

	public ActionListAdapter(Context context, ArrayList<SealTemplateBean> items) {
		this.context = context;
		this.items = items;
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

		final SealTemplateBean template = items.get(position);

		View view;
		SealViewHolder holder;

		// Only a fresh row inflates the layout and looks up its views; the holder stored as the
		// tag spares a recycled row those lookups.
		if (convertView == null) {
			holder = new SealViewHolder(this);

			view = LayoutInflater.from(context).inflate(R.layout.list_item_certificate, parent, false);

			holder.icon = (ImageView) view.findViewById(R.id.image_view_certificate);
			holder.title = (TextView) view.findViewById(R.id.text_view_certificate_name);
			holder.subtitle = (TextView) view.findViewById(R.id.text_view_certificate_desc);
			holder.actionButton = (Button) view.findViewById(R.id.button_action);
			holder.badge = (ImageView) view.findViewById(R.id.image_view_badge);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SealViewHolder) view.getTag();
		}

		ImageDisplay.displaySized(holder.icon, position, template.getUrl(), ImageView.ScaleType.CENTER_CROP, true);

		// A new listener is set on each bind, so a recycled row opens the template it now shows
		// and not the one it held before.
		view.setOnClickListener(new SealDetailClickListener(this, template, position));

		holder.title.setText(new StringBuilder(String.valueOf(template.getName())).toString());
		holder.subtitle.setText(new StringBuilder(String.valueOf(template.getPresentation())).toString());

		// "1": already owned, "0": available to get or buy
		if (template.getIsExist() != null && template.getIsExist().equals("1")) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.INVISIBLE);
		} else if (template.getIsExist() != null && template.getIsExist().equals("0")) {
			holder.badge.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);

			// A price of "0" shows the get label on the get background; any other price, including
			// null, becomes the button text on the confirm background.
			if (template.getPrice() != null && template.getPrice().equals("0")) {
				holder.actionButton.setBackgroundResource(R.drawable.get_button);
				holder.actionButton.setText(context.getString(R.string.label_action_button));
			} else {
				holder.actionButton.setBackgroundResource(R.drawable.confirm_btn);
				holder.actionButton.setText(template.getPrice());
			}

			// The button listener is attached only here; in the other branches the button is
			// invisible and receives no clicks.
			holder.actionButton.setOnClickListener(new SealFixedClickListener(this, template, position));
		} else {
			// Any flag other than "1" or "0", including null, hides both the badge and the button.
			holder.badge.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.INVISIBLE);
		}

		return view;
	}

}
