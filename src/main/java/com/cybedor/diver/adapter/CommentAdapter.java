/*
 * Binds CommentBean rows for a list, recycling views through a DiverInfoHolder kept in each row's
 * tag. Each bind loads the portrait, fills and sizes an image grid from a comma-separated list,
 * shows the formatted time, and renders the text with emoji, colouring the reply target when the
 * comment answers another. Only the signed-in user's own comments show the status control, and the
 * click listeners are rebuilt on every bind.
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
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiParser;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	Context context;
	ArrayList<CommentBean> comments = null;

	public CommentAdapter(Context context, ArrayList<CommentBean> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {

		return comments.size();
	}

	@Override
	public Object getItem(int position) {

		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Builds a cancellable confirm dialog with the delete title and message. Confirming hands the
	 * bean and its position to a DiverConfirmListener, and cancelling goes to a
	 * DialogDismissListener; both listeners hold this adapter.
	 */
	final void showDeleteDialog(final CommentBean bean, final int pos) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(TApplication.appContext.getString(R.string.str_delete));
		dialog.setMessage(TApplication.appContext
				.getString(R.string.str_delete_comment_confirm));
		dialog.setOnConfirmListener(new DiverConfirmListener(this, bean, pos));
		dialog.setOnCancelListener(new DialogDismissListener(this));
		dialog.show();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiverInfoHolder holder = null;
		CommentBean bean = comments.get(position);
		if (convertView == null) {

			holder = new DiverInfoHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_tour_comment, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.diver_image);
			holder.title = (TextView) convertView.findViewById(R.id.diver_name);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.diver_time);
			holder.time = (TextView) convertView.findViewById(R.id.diver_msg);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.comment_photo_layout);
			holder.info = new ImageGridLayout(context, holder.container);
			holder.status = (TextView) convertView
					.findViewById(R.id.user_status);
			convertView.setTag(holder);
		} else {
			holder = (DiverInfoHolder) convertView.getTag();
		}
		holder.image.setTag(position);
		ImageDisplay.displayThumbnail(holder.image, position,
				bean.getUserPortrait(),"2");
		if (!TextUtils.isEmpty(bean.getImg())) {
			holder.container.setVisibility(View.VISIBLE);
			// The grid is given the images now when it reports being laid out; otherwise the
			// string goes through loadImagesOnPreDraw.
			if (holder.info.isLaidOut()) {
				holder.info.setImages(bean.getImg());
			} else {
				holder.info.loadImagesOnPreDraw(bean.getImg(), true);
			}
		} else {
			holder.container.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container
				.getLayoutParams();
		// Width available to the grid is the screen width minus 75dp, e.g. 1080 - 225 = 855px on a
		// 1080px screen at density 3.
		int containerWidth = ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dpToPx(context, 75.0F);
		if (!TextUtils.isEmpty(bean.getImg())) {
			String[] imgs = bean.getImg().split(",");
			// Height follows the number of comma-separated images, with integer division done
			// first: from 855px, 1 image gives 427, 2-3 give 285, 4-6 give 285 * 2 = 570, and 7-9
			// give 855. Ten or more leave the height as the params already had it.
			if (imgs.length == 1) {
				layoutParams.height = containerWidth / 2;
			} else if (imgs.length >= 2 && imgs.length <= 3) {
				layoutParams.height = containerWidth / 3;
			} else if (imgs.length > 3 && imgs.length <= 6) {
				layoutParams.height = containerWidth / 3 * 2;
			} else if (imgs.length > 6 && imgs.length <= 9) {
				layoutParams.height = containerWidth / 3 * 3;
			}
			holder.container.setLayoutParams(layoutParams);
		}
		// title receives the note content, subtitle the formatted creation time, and time the
		// comment text.
		holder.title.setText(bean.getNoteContent());

		holder.subtitle.setText(DateUtils.formatTime(bean.getCreateTime()));

		if (!TextUtils.isEmpty(bean.getParentNoteContent())) {
			String original = context
					.getString(R.string.str_reply_comment_prefix)
					+ "@"
					+ bean.getParentNoteContent() + ":" + bean.getContent();

			SpannableString replyText = new SpannableString(original);
			// The colour span starts after the prefix and covers "@" plus the parent text: with a
			// 2-char prefix and parent "Tom", it spans indices 2 to 6 (end exclusive), which is
			// "@Tom", so the ":" stays uncoloured.
			EmojiParser.setColorSpan(replyText, context
					.getString(R.string.str_reply_comment_prefix).length(), bean
					.getParentNoteContent().length()
					+ context.getString(R.string.str_reply_comment_prefix)
							.length() + 1, context.getResources().getColor(
					R.color.diver_blue));
			// Tokens of the form [emoji_ followed by three digits] are turned into emoji at size
			// 16; plain comments take the EmojiUtils path at size 17 instead.
			SpannableString text = EmojiParser.parseEmoji(context, 16,
					replyText, "\\[emoji_[0-9]{3}\\]", 0);
			holder.time.setText(text);
		} else {
			SpannableString text = EmojiUtils.toEmojiText(context, 17, bean.getContent() + "");// 在TextView上显示表情
			holder.time.setText(text);
		}
		holder.image.setOnClickListener(new UserProfileClickListener(this,
				bean));
		ContactLongClickListener listener = new ContactLongClickListener(this,
				holder);
		// The status control gets a listener holding the bean and the row position. This check
		// requires getUserInfo() and its user number to be non-null.
		if (TApplication.getUserInfo()
				.getUserNo().equals(bean.getUserNo())) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status
					.setOnClickListener(new ItemClickListener(this, bean, position));
		}else{
			holder.status.setVisibility(View.GONE);
		}
		// A long-click is attached only when the comment text is non-empty, while the plain click
		// is attached to every row.
		if (!TextUtils.isEmpty(holder.time.getText().toString())) {
			convertView.setOnLongClickListener(listener);
		}
		convertView.setOnClickListener(new DiverClickListener(this, position, bean));
		return convertView;
	}
}
