/*
 * Binds a list of CommentBean2 comments into album_comment_item rows for a ListView, reusing each
 * inflated row through an AlbumViewHolder stored as its view tag. A row shows either a plain
 * "nick：" form or a reply form with the nick, a separator and the replied-to name. Click listeners
 * are built again on every bind, so a recycled row always opens the profile of the comment it
 * currently shows. Emoji tokens in the text are turned into spans before display.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.EmojiParser;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

	Context context;
	private ArrayList<CommentBean2> items;

	public AlbumAdapter(Context context, ArrayList<CommentBean2> items, ListView listView) {
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentBean2 comment = items.get(position);
		AlbumViewHolder holder = null;

		// Only a fresh inflate looks up the four views; a recycled row gets them back from its tag
		// instead of calling findViewById on every bind.
		if (convertView == null) {
			holder = new AlbumViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.album_comment_item, parent,
					false);
			holder.titleView = (TextView) convertView.findViewById(R.id.fragment_comment_name);
			holder.labelView = (TextView) convertView.findViewById(R.id.fragment_comment_other);
			holder.separatorView = (TextView) convertView
					.findViewById(R.id.fragment_comment_view_label);
			holder.contentView = (TextView) convertView.findViewById(R.id.fragment_albun_message);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		SpannableString subContent = new SpannableString(comment.getCommentContent());

		// The reply form needs a non-empty replied-to id and name, and a comment id that is not ==
		// the current user's info id. For example, nick A replying to B gives title "A" and label
		// "B：", while the plain form gives title "A：" with label and separator hidden.
		if (!TextUtils.isEmpty(comment.getUserCommentId())
				&& comment.getCommentId() != TApplication.currentUser.getUserInfoId()
				&& !TextUtils.isEmpty(comment.getUserCommentName())) {
			holder.titleView.setText(comment.getNickName());
			holder.labelView.setVisibility(View.VISIBLE);
			holder.separatorView.setVisibility(View.VISIBLE);
			holder.labelView.setText(comment.getUserCommentName() + "：");

			holder.labelView.setOnClickListener(new AlbumAuthorClickListener(this,comment));
		} else {
			holder.titleView.setText(comment.getNickName() + "：");
			holder.labelView.setVisibility(View.GONE);
			holder.separatorView.setVisibility(View.GONE);
		}

		holder.titleView.setOnClickListener(new AlbumTitleClickListener(this,comment));

		// Tokens of the form [emoji_ plus three digits and ] are replaced after the text is
		// wrapped, and the parsed span is what the content view receives.
		subContent = EmojiParser.parseEmoji(context, 16, subContent, "\\[emoji_[0-9]{3}\\]", 0);
		holder.contentView.setText(subContent);

		return convertView;
	}

}
