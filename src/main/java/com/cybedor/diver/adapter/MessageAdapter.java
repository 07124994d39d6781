/*
 * Binds DynamicBean notifications to rows showing an avatar, a nickname, a type label, the
 * formatted time, optional quoted text with emoji, and an optional ImageGridLayout of question
 * images. Row views are inflated once and then recycled through a MessageHolder in the view tag;
 * the holder's grid is created with the values 3, 3 and 0.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DynamicBean> messages;

	public MessageAdapter(Context context, ArrayList<DynamicBean> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicBean bean = messages.get(position);
		MessageHolder holder;

		// The holder and its ImageGridLayout are built only for a new row, so a recycled row keeps
		// the grid bound to its own quoteLayout.
		if (convertView == null) {
			holder = new MessageHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_message_chat, parent, false);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.replyer_avatar);
			holder.badge = (ImageView) convertView
					.findViewById(R.id.status_badge);
			holder.name = (TextView) convertView
					.findViewById(R.id.replyer_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.reply_demo_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.reply_demo_content);
			holder.quote = (TextView) convertView
					.findViewById(R.id.quote_content);
			holder.quoteLayout = (RelativeLayout) convertView
					.findViewById(R.id.quote_image_container);
			holder.richTextHelper = new ImageGridLayout(context,
					holder.quoteLayout, 3, 3, 0);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		// Status "0" and status "1" both hide the badge; any other value leaves the recycled
		// view's badge visibility as it was. getStatus() must not be null.
		if (bean.getStatus().equals("0")) {
			holder.badge.setVisibility(View.GONE);
		} else if (bean.getStatus().equals("1")) {
			holder.badge.setVisibility(View.GONE);
		}
		holder.avatar.setTag(position);
		ImageDisplay.displayThumbnail(holder.avatar, position,
				bean.getUserPortrait(),"2");
		// time receives the type text, and content receives the formatted creation time.
		holder.name.setText(bean.getUserNick());
		holder.time.setText(bean.getTypeText());
		holder.content
				.setText(new StringBuilder(String.valueOf(DateUtils.formatTime(bean
						.getCreateTime()))).toString());
		// The quote is hidden when the content is null or empty; otherwise it is rendered with
		// emoji at size 17.
		if (TextUtils.isEmpty(bean.getContent())) {
			holder.quote.setVisibility(View.GONE);
		} else {
			holder.quote.setVisibility(View.VISIBLE);
			SpannableString answerText = EmojiUtils.toEmojiText(context, 17,
					bean.getContent() + "");
			holder.quote.setText(answerText);
		}

		// The question images go into the grid now if it is laid out, otherwise through
		// loadImagesOnPreDraw with false. An empty string hides the container instead.
		if (!TextUtils.isEmpty(bean.getQuestionImg())) {
			holder.quoteLayout.setVisibility(View.VISIBLE);
			if (holder.richTextHelper.isLaidOut()) {
				holder.richTextHelper.setImages(bean.getQuestionImg());
			} else {
				holder.richTextHelper.loadImagesOnPreDraw(
						bean.getQuestionImg(), false);
			}
		} else {
			holder.quoteLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

}
