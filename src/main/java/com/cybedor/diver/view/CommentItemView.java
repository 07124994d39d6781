/*
 * Renders one comment as a row. The constructor stores the comment, its index and the row count
 * before init. init inflates view_comment_item, finds its children, sizes the portrait and sets
 * the divider lines from index and count. It then calls fillData when a comment is given. No click
 * handling is set here; callers attach listeners afterwards through the setters, which target the
 * whole item, the two names and the portrait.
 */
package com.cybedor.diver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

public class CommentItemView extends RelativeLayout {

	private CommentBean2 comment;

	private Context context;

	private View itemView;

	private TextView chatFromView;

	private TextView chatToView;

	private TextView chatToLayout;

	private TextView timeView;

	private TextView contentText;

	private ImageView portraitView;

	private View bottomLine;

	private ImageView topLine;

	private int index, count;

	public CommentItemView(Context context, CommentBean2 comment, int index,
			int count) {
		super(context);
		this.comment = comment;
		this.index = index;
		this.count = count;
		init(context);
	}

	@SuppressLint("StringFormatMatches")
	private void fillData() {
		chatFromView.setText(comment.getNickName());
		// The row index is stored as the portrait's tag so that one shared listener can tell rows
		// apart.
		portraitView.setTag(index);
		// 头像显示
		ImageDisplay.displayThumbnail(portraitView, index, comment.getPortrait(), "2");
		timeView.setText(DateUtils.formatTime(comment.getCommentTime()));
		
		// The reply line is hidden when the reply target id or name is empty, or when getCommentId
		// equals the current user's id. Otherwise the target's name is shown.
		if (TextUtils.isEmpty(comment.getUserCommentId()) || comment.getCommentId() == TApplication.currentUser.getId()
				|| TextUtils.isEmpty(comment.getUserCommentName())) {
			// 没有回复谁
			chatToLayout.setVisibility(View.GONE);

		} else {
			// 回复谁
			chatToView.setText(comment.getUserCommentName());
			chatToLayout.setVisibility(View.VISIBLE);
		}
		// If emoji conversion throws NumberFormatException, SecurityException or
		// IllegalArgumentException, the trace is printed and contentText keeps its layout text, so
		// the row still renders.
		try {
			SpannableString emojiText = EmojiUtils.toEmojiText(context, 15,
					comment.getCommentContent());
			contentText.setText(emojiText);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	private void init(Context context) {
		this.context = context;
		// 引出布局
		itemView = View.inflate(context, R.layout.view_comment_item, null);
		addView(itemView);

		chatFromView = (TextView) itemView
				.findViewById(R.id.tv_comment_from_name);
		chatToView = (TextView) itemView
				.findViewById(R.id.tv_comment_to_name);
		chatToLayout = (TextView) itemView
				.findViewById(R.id.tv_comment_reply);
		contentText = (TextView) itemView
				.findViewById(R.id.tv_comment_content);
		portraitView = (ImageView) itemView
				.findViewById(R.id.civ_comment_portrait);
		topLine = (ImageView) itemView
				.findViewById(R.id.iv_comment_line_top);
		timeView = (TextView) itemView
				.findViewById(R.id.tv_comment_time);
		bottomLine = itemView
				.findViewById(R.id.iv_comment_line_bottom);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) portraitView
				.getLayoutParams();
		// The portrait is a square one ninth of the screen width, e.g. 1080 / 9 = 120 px.
		layoutParams.width = ScreenUtils.getScreenWidth(context) / 9;
		layoutParams.height = ScreenUtils.getScreenWidth(context) / 9;
		// Only the first row shows the top line. INVISIBLE on the other rows still keeps its space
		// in the layout.
		if (index == 0) {
			topLine.setVisibility(View.VISIBLE);
		} else {
			topLine.setVisibility(View.INVISIBLE);
		}
		// The last row drops its bottom line, e.g. index 4 with count 5; GONE also frees the
		// line's space.
		if (index + 1 == count) {
			bottomLine.setVisibility(View.GONE);
		} else {
			bottomLine.setVisibility(View.VISIBLE);
		}
		// With a null comment, the row keeps the layout's default texts.
		if (comment != null) {
			fillData();
		}
	}

	public void setItemClick(OnClickListener listener) {
		itemView.setOnClickListener(listener);
	}

	/**
	 * Click listeners such as CommentItemClickListener call getTag().toString() on the clicked
	 * view, so the tag must be non-null before they fire.
	 */
	public void setMyTag(Object tag) {
		itemView.setTag(tag);
	}

	public void setOnChatFromClick(OnClickListener listener) {
		chatFromView.setOnClickListener(listener);
	}
	
	public void setOnChatToClick(OnClickListener listener) {
		chatToView.setOnClickListener(listener);
	}
	
	public void setOnPortraitClick(OnClickListener listener) {
		portraitView.setOnClickListener(listener);
	}
}
