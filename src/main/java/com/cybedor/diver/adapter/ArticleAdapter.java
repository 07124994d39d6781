/*
 * Binds a list of InformationBean articles to item_article rows, reusing recycled rows through an
 * ArticleHolder kept in each row's tag. getView looks up the bean at the position and inflates the
 * layout and finds its child views only when no recycled row is given. It then fills the
 * thumbnail, title, source line and formatted date from the bean.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

/**
 * 文章列表适配器
 */
public class ArticleAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * The constructor keeps the caller's list reference, so later changes to that list show up
	 * here once the adapter is notified.
	 */
	private ArrayList<InformationBean> items;

	public ArticleAdapter(Context context, ArrayList<InformationBean> items)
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
		// The id is just the position, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		InformationBean card = items.get(position);
		ArticleHolder holder;

		if (convertView == null)
		{
			holder = new ArticleHolder(this);
			// Passing the parent with attachToRoot false gives the row layout params from the
			// parent without attaching it, because the list view attaches the returned row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image_thumb);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.summary = (TextView) convertView.findViewById(R.id.txt_summary);
			holder.date = (TextView) convertView.findViewById(R.id.txt_date);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ArticleHolder) convertView.getTag();
		}
		// Each field is written only for a non-empty value; for an empty value the view keeps what
		// it already shows, which on a recycled row is the earlier item's content.
		if (!TextUtils.isEmpty(card.getTitleImage()))
		{
			// The row position goes along with the image address, and the thumbnail is
			// center-cropped.
			ImageDisplay.displayWithSizeView(holder.image, position, card.getTitleImage(), ImageView.ScaleType.CENTER_CROP, "2", null);
		}
		if (!TextUtils.isEmpty(card.getTitle()))
		{
			holder.title.setText(card.getTitle());
		}
		if (!TextUtils.isEmpty(card.getSource()))
		{
			// The summary view shows the bean's source value.
			holder.summary.setText(card.getSource());
		}
		if (!TextUtils.isEmpty(card.getCreateTime()))
		{
			// The raw createTime string is passed through DateUtils.formatDate before it is shown.
			holder.date.setText(DateUtils.formatDate(card.getCreateTime()));
		}
		return convertView;
	}
}
