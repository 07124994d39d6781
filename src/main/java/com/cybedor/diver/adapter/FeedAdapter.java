/*
 * Binds AnswerBean replies into post_feed_item rows with avatar, name, time, reply text with
 * emoji, and an optional image grid whose height follows the image count. Each bind builds new
 * listeners that hold the row's current bean. The avatar opens the author's home page, a row tap
 * starts a reply and a long press on rows with text offers copy. The delete control appears only
 * on the viewer's own answers and opens showDeleteDialog. Rows are recycled through a
 * PostViewHolder kept in the view tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiParser;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

public class FeedAdapter extends BaseAdapter {

	private ArrayList<AnswerBean> items = null;
	Context context;

	public FeedAdapter(Context context, ArrayList<AnswerBean> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Builds a cancelable confirm dialog for one answer. Its confirm listener gets the answer and
	 * its position, while its cancel listener gets only the adapter.
	 */
	final void showDeleteDialog(AnswerBean answerBean,int position){
		ConfirmDialog confirmDialog = new ConfirmDialog(context);
		confirmDialog.setCancelable(true);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog.setTitle(TApplication.appContext.getString(R.string.delete_comdetails_labgel));
		confirmDialog.setMessage(TApplication.appContext.getString(R.string.delete_comdetails_message));
		confirmDialog.setConfirmListener(new DetailsPostConfirmListener(this,answerBean,position));
		confirmDialog.setCancelListener(new DismissDialogListener(this));
		confirmDialog.show();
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

		AnswerBean post = items.get(position);
		PostViewHolder holder;

		if (convertView == null) {
			holder = new PostViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.post_feed_item, parent, false);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.post_feed_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.post_feed_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.post_feed_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.post_feed_content);

			holder.countView = (TextView) convertView
					.findViewById(R.id.answer_delete);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.post_feed_thumb);
			// The ImageGridLayout is made once per inflated row over the thumb layout and then
			// reused by every later bind of that row.
			holder.info = new ImageGridLayout(context, holder.layout);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}

		holder.avatar.setTag(position);
		ImageDisplay.displayThumbnail(holder.avatar, position,
				post.getPortrait(), "2");
		// The grid is shown or hidden on every bind, so a recycled row does not keep a previous
		// post's images visible.
		if(!TextUtils.isEmpty(post.getAnswerImg())){
			holder.layout.setVisibility(View.VISIBLE);
			if (holder.info.isLaidOut()) {
				holder.info.setImages(post.getAnswerImg());
			} else {
				holder.info.loadImagesOnPreDraw(post.getAnswerImg(),true);
			}
		}else{
			holder.layout.setVisibility(View.GONE);
		}

		LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();

		// The height unit is the screen width less 75 dp. With a 1080 px screen where 75 dp is 225
		// px, the unit is 855. One image gives 427, two or three give 285, four to six give 570
		// and seven to nine give 855, because each division runs before the multiply.
		int screen = ScreenUtils.getScreenWidth(context)-ScreenUtils.dpToPx(context, 75);
		
		if(!TextUtils.isEmpty(post.getAnswerImg())){
			String[] images = post.getAnswerImg().split(",");
			if (images.length == 1) {
				l.height = screen / 2;
			}
	
			else if (images.length >= 2 && images.length <= 3) {
	
				l.height = screen / 3;
	
			} else if (images.length > 3 && images.length <= 6) {
				l.height = screen / 3 * 2;
			}
	
			else if (images.length > 6 && images.length <= 9) {
				l.height = screen / 3 * 3;
	
			}
			holder.layout.setLayoutParams(l);
		}


		holder.nameView.setText(post.getContent());
		holder.timeView.setText(DateUtils.format(post.getCreateTime()));
		if(!TextUtils.isEmpty(post.getParentContent())){
			// The reply text reads prefix, "@", parent content, ":" and answer. The colour span
			// starts after the prefix and ends one past the parent content. With a 2-char prefix
			// and parent "abc", it covers indices 2 to 5, which is the "@abc" part.
			String questionContent = context.getString(R.string.reply_contimpost_text_left)+"@"+post.getParentContent()+":"+post.getAnswerContent();
			SpannableString subContent = new SpannableString(questionContent);
			EmojiParser.setColorSpan(subContent, context.getString(R.string.reply_contimpost_text_left).length(),
									 post.getParentContent().length()+context.getString(R.string.reply_contimpost_text_left).length()+1, context.getResources().getColor(R.color.text_skyblue));
			
			subContent = EmojiParser.parseEmoji(context, 16, subContent,"\\[emoji_[0-9]{3}\\]", 0);
			holder.contentView.setText(subContent);
		}else{
			// Without a parent, the answer goes through EmojiUtils.toEmojiText rather than
			// EmojiParser, and no span is coloured.
			SpannableString subContent = EmojiUtils.toEmojiText(context, 17, post.getAnswerContent()+"");
			holder.contentView.setText(subContent);
		}
		

		holder.avatar.setOnClickListener(new FeedAuthorClickListener(this, post));
		FeedLongClickListener feedLongClick = new FeedLongClickListener(this, holder);

		// Shown only when the viewer's user number equals the answer's user no. It is hidden otherwise
		// so recycled rows lose it.
		if(TApplication.getUserInfo().getUserNo().equals(post.getAnswerUserNo())){
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setOnClickListener(new FeedDeleteClickListener(this,post,position));
		}else{
			holder.countView.setVisibility(View.GONE);
		}
		
		// The copy menu is attached only when the content view ended up with text, which is
		// checked after either branch above has set it.
		if (!TextUtils.isEmpty(holder.contentView.getText().toString())) {
			convertView.setOnLongClickListener(feedLongClick);
		}

		convertView.setOnClickListener(new FeedItemClickListener(this,post));

		return convertView;
	}

}
