/*
 * Binds dive records to article-style rows that show location, depth, dive time, date, dive
 * number, partners and the initiator's portrait and nickname. The mode string is fixed at
 * construction and picks the row variant. Mode "1" adds an edit icon that hands the record back to
 * the calling activity through ArticleClickListener. Mode "3" hides the title, source, extra and
 * tags views and shows the body layout instead. Each bind runs inside a try block, so a failure
 * while filling one row is logged and the row is returned with whatever was set before the
 * failure.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleAdapter2 extends BaseAdapter {

	private ArrayList<DiveRecordBean3> items;
	Context context;
	/**
	 * Compared with equals in every getView call, so it must not be null.
	 */
	private String mode;
	private HashMap<String, Integer> keyIndex = new HashMap<String, Integer>();
	private boolean showExtra;
	
	public ArticleAdapter2(Context context, ArrayList<DiveRecordBean3> items, String mode, boolean showExtra) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		this.showExtra = showExtra;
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
		ArticleHolder2 holder;

		if (convertView == null) {
			
			holder = new ArticleHolder2(this);
			view = LayoutInflater.from(context).inflate(R.layout.list_item_article, parent, false);
			
			holder.titleView = (TextView) view.findViewById(R.id.text_view_title);
			holder.sourceView = (TextView) view.findViewById(R.id.text_view_source);
			holder.authorView = (TextView) view.findViewById(R.id.text_view_location);
			holder.countView = (TextView) view.findViewById(R.id.text_view_count);
			holder.viewCountView = (TextView) view.findViewById(R.id.text_view_view_count);
			holder.dateView = (TextView) view.findViewById(R.id.text_view_date);
			holder.tagsView = (TextView) view.findViewById(R.id.text_view_tags);
			holder.extraView = (TextView) view.findViewById(R.id.text_view_extra);
			holder.actionIcon = (ImageView) view.findViewById(R.id.image_view_arrow);
			holder.containerLayout = (LinearLayout) view.findViewById(R.id.layout_body);
			holder.thumbView = (ImageView) view.findViewById(R.id.image_view_thumb);
			holder.commentView = (TextView) view.findViewById(R.id.text_view_comment);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ArticleHolder2) view.getTag();
		}
		
		try {
			DiveRecordBean3 bean = items.get(position);
			
			// Visibilities are reset first because a recycled row may come from a bind that
			// changed them.
			holder.containerLayout.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.sourceView.setVisibility(View.VISIBLE);
			
			// Modes other than "1" leave the action icon as the layout or an earlier bind left it.
			if (mode.equals("1")) {
				holder.actionIcon.setImageResource(R.drawable.btn_edit);
				holder.actionIcon.setOnClickListener(new ArticleClickListener(this, bean));
			} else if (mode.equals("3")) {
				holder.titleView.setVisibility(View.GONE);
				holder.sourceView.setVisibility(View.GONE);
				holder.extraView.setVisibility(View.GONE);
				holder.tagsView.setVisibility(View.GONE);
				holder.containerLayout.setVisibility(View.VISIBLE);
			}
			
			// With a region name the text is the region, two spaces, then the location, so region
			// "A" and location "B" give "A  B"; an empty or null region shows the location alone.
			if (TextUtils.isEmpty(bean.getRegionName())) {
				holder.authorView.setText(bean.getLocation());
			} else {
				holder.authorView.setText(new StringBuilder(String.valueOf(bean.getRegionName())).append("  ").append(bean.getLocation()).toString());
			}
			// The formatted depth and time go into resource format strings, and the result is
			// parsed as HTML, so markup in those strings styles the numbers.
			holder.countView.setText(Html.fromHtml(String.format(context.getString(R.string.label_btn_count), com.cybedor.diver.util.DateUtils.formatNumber(String.valueOf(bean.getDiveDepth1()), 1))));
			holder.viewCountView.setText(Html.fromHtml(String.format(context.getString(R.string.label_btn_time), com.cybedor.diver.util.DateUtils.formatNumber(String.valueOf(bean.getDiveTime1()), 1))));
			
			// The initiator line is only shown when showExtra is set and the mode is not "3"; in
			// every other case it is hidden, so a recycled row never keeps an old one.
			if (showExtra && !mode.equals("3")) {
				holder.extraView.setVisibility(View.VISIBLE);
				holder.extraView.setText(new StringBuilder(String.valueOf(context.getString(R.string.label_initiator))).append(bean.getInitiateNick()).toString());
			} else {
				holder.extraView.setVisibility(View.GONE);
			}
			
			// The thumbnail view carries its row position, the same position that displayThumbnail
			// receives below.
			holder.thumbView.setTag(position);
			
			// Partner names arrive comma-joined; the ",添加" entry is dropped and the remaining
			// commas become "、", so "A,B,添加" turns into "A、B".
			String partners = bean.joinPartnerNames();
			partners = partners.replace(",添加", "");
			partners = partners.replace(",", "、");
			
			holder.tagsView.setText(new StringBuilder(String.valueOf(context.getString(R.string.label_small_partners))).append(partners).toString());
			holder.dateView.setText(com.cybedor.diver.util.DateUtils.formatDate(bean.getDiveDate(), "yyyy-MM-dd HH:mm:ss"));
			holder.sourceView.setText(Html.fromHtml(com.cybedor.diver.util.DateUtils.formatNumber(String.valueOf(bean.getDiveNo()), 1)));

			ImageDisplay.displayThumbnail(holder.thumbView, position, bean.getInitiatePortrait(), "1");
			
			holder.commentView.setText(bean.getInitiateNick());
			
		} catch(Exception e) {
			// Any exception while binding is printed and swallowed, so one bad record does not
			// stop the list from drawing.
			e.printStackTrace();
		}
		
		return view;
	}
}
