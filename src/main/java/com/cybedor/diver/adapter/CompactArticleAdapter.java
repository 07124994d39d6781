/*
 * Binds dive records to compact rows that show location, depth, dive time, date, and the
 * initiator's portrait and nickname. A mode string fixed at construction chooses the trailing
 * icon. Mode "2" shows the record's seal image, mode "3" hides it and shows the arrow, and any
 * other value leaves both as the layout defines them. The row holder is created with the inflated
 * view and reused from its tag afterwards.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class CompactArticleAdapter extends BaseAdapter {

	private ArrayList<DiveRecordBean3> items;
	/**
	 * Compared with equals in getView, so it must not be null.
	 */
	private String mode;
	private Context context;
	
	public CompactArticleAdapter(Context context, ArrayList<DiveRecordBean3> items, String mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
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
		
		View view;
		DiveRecordBean3 bean = items.get(position);
		CompactArticleHolder holder;
		
		if (convertView == null) {
			holder = new CompactArticleHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.list_item_compact_article, parent, false);
			
			holder.titleView = (TextView) view.findViewById(R.id.text_view_location);
			holder.sourceView = (TextView) view.findViewById(R.id.text_view_count);
			holder.authorView = (TextView) view.findViewById(R.id.text_view_view_count);
			holder.dateView = (TextView) view.findViewById(R.id.text_view_date);
			holder.arrowIcon = (ImageView) view.findViewById(R.id.image_view_arrow);
			holder.badgeView = (ImageView) view.findViewById(R.id.image_view_seal);
			holder.thumbView = (ImageView) view.findViewById(R.id.image_view_thumb);
			holder.commentView = (TextView) view.findViewById(R.id.text_view_comment);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CompactArticleHolder) view.getTag();
		}
		
		// Because the mode never changes, a recycled row always comes from the same branch, so
		// neither branch has to restore what the other hides.
		if (mode.equals("2")) {
			holder.badgeView.setVisibility(View.VISIBLE);
			ImageDisplay.displaySized(holder.badgeView, position, bean.getSealUrl(), ImageView.ScaleType.CENTER_CROP, true);
		} else if (mode.equals("3")) {
			holder.badgeView.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
		}
		
		// The tag ties the recycled thumbnail view to the row it now shows, before the portrait
		// load starts.
		holder.thumbView.setTag(position);
		
		// Same text rule as in ArticleAdapter2: the region, two spaces and the location, or the
		// location alone when the region is empty or null.
		if (TextUtils.isEmpty(bean.getRegionName())) {
			holder.titleView.setText(bean.getLocation());
		} else {
			holder.titleView.setText(new StringBuilder(String.valueOf(bean.getRegionName())).append("  ").append(bean.getLocation()).toString());
		}
		
		// Depth and time go through formatNumber with 1, then into HTML format strings from
		// resources, so markup there styles the values.
		holder.sourceView.setText(Html.fromHtml(String.format(context.getString(R.string.label_btn_count), DateUtils.formatNumber(String.valueOf(bean.getDiveDepth1()), 1))));
		holder.authorView.setText(Html.fromHtml(String.format(context.getString(R.string.label_btn_time), DateUtils.formatNumber(String.valueOf(bean.getDiveTime1()), 1))));
		holder.dateView.setText(DateUtils.formatDate(bean.getDiveDate(), "yyyy-MM-dd HH:mm:ss"));

		ImageDisplay.displayThumbnail(holder.thumbView, position, bean.getInitiatePortrait(), "1");
		
		holder.commentView.setText(bean.getInitiateNick());
		
		return view;
	}

}
