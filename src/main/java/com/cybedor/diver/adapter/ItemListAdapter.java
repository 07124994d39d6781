/*
 * Binds question entries to item_explore_question rows: the poster's portrait thumbnail, the entry
 * content, the question text rendered with emoji, and a relative creation time. Rows are recycled
 * through an ItemViewHolder kept as the row's tag, and every field is rewritten on each bind.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<QuestionBean> items;

	public ItemListAdapter(Context context, ArrayList<QuestionBean> items) {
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
		QuestionBean item = items.get(position);
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_explore_question, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView);
			holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
			holder.countText = (TextView) convertView.findViewById(R.id.countText);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// The image view's tag records the position it is bound to, and the same position is also
		// passed to the thumbnail loader.
		holder.image.setTag(Integer.valueOf(position));
		ImageDisplay.displayThumbnail(holder.image, position, item.getUserPortrait(), "2");
		holder.titleText.setText(item.getContent());
		// Null question content is shown as empty text; otherwise string concatenation is used.
		SpannableString spanString = EmojiUtils.toEmojiText(context, 17, item.getQuestionContent() == null ? "" : ""+item.getQuestionContent());
		// The question text goes into priceText after EmojiUtils turns it into a spannable at size
		// 17.
		holder.priceText.setText(spanString);
		// Concatenation with "" turns the friendly-time result into a String, so a null result
		// would appear as the text "null".
		holder.countText.setText(""+DateUtils.getFriendlyTime(item.getCreateTime()));
		return convertView;
	}

}
