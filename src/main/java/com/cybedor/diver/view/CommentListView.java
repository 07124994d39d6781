/*
 * A vertical LinearLayout that shows one CommentItemView per comment. It keeps the comment beans
 * and their views in two lists whose indices match. setCommentList rebuilds both lists from a full
 * list, addComment appends one comment, and removeComment drops one by position and re-adds the
 * rest. Each item gets its position and the total count, and the blank spacer views at its top and
 * bottom are toggled so the first and last items are spaced differently.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PostsDetailsActivity;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

public class CommentListView extends LinearLayout {
	Context context;
	private ArrayList<CommentBean2> comments;
	private ArrayList<View> commentViews;
	OnTagClickListener itemClickListener;

	public CommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommentListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Searches in list order and returns the first index whose comment id equals s, or -1 when
	 * there is no match.
	 */
	int indexOfId(String s) {
		for (int i = 0; i < comments.size(); i++) {
			CommentBean2 bean = comments.get(i);

			if (bean.getCommentId().equals(s)) {
				return i;
			}
		}
		return -1;
	}

	private void init(Context context) {
		this.context = context;
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(params);
		comments = new ArrayList<CommentBean2>();
		commentViews = new ArrayList<View>();
	}

	public void removeComment(int position) {
		try {
			// Both lists are changed at the same index so they stay aligned. A position out of
			// range is caught below and shown as a toast.
			comments.remove(position);
			commentViews.remove(position);
			removeAllViews();
			for (int i = 0; i < commentViews.size(); i++) {
				// After removal the first view shows its top spacer. The last view hides its
				// bottom spacer only when more than one view remains, because the first-view
				// branch is checked first.
				if (i == 0) {
					commentViews.get(i).findViewById(R.id.blank_view_top).setVisibility(View.VISIBLE);
				} else if (i + 1 == commentViews.size()) {
					commentViews.get(i).findViewById(R.id.blank_view_bottom).setVisibility(View.GONE);
				}

				addView(commentViews.get(i));
			}
		} catch (IndexOutOfBoundsException e) {
			ToastUtil.showToast(context, context.getString(R.string.comment_error));
		}
		
	}

	public void addComment(CommentBean2 bean) {
		
		((PostsDetailsActivity)context).postDetail.getCommentList().add(bean);
		if (comments.size() < 1) {
			comments = ((PostsDetailsActivity)context).postDetail.getCommentList();
		}
		
		if (getChildCount() > 0) {
			// The current last child is no longer last once this item is added, so its bottom
			// spacer is shown again.
			getChildAt(getChildCount() - 1).findViewById(R.id.blank_view_bottom).setVisibility(View.VISIBLE);
		}

		CommentItemView itemView = new CommentItemView(context, bean,
				comments.size() - 1, comments.size());
		itemView.setMyTag(bean.getCommentId());
		itemView.setItemClick(new CommentTagClickListener(this));
		commentViews.add(itemView);
		addView(itemView);
	}

	public void setCommentList(ArrayList<CommentBean2> comments) {
		removeAllViews();
		commentViews.clear();

		this.comments = comments;
		// A null or empty list hides the whole view, and no items are built.
		if (comments == null || comments.size() <= 0) {
			this.setVisibility(View.GONE);
			return;
		}

		this.setVisibility(View.VISIBLE);
		for (int i = 0; i < comments.size(); i++) {
			CommentItemView itemView = new CommentItemView(context,
					comments.get(i), i, comments.size());
			CommentBean2 b = comments.get(i);
			itemView.setMyTag(comments.get(i).getCommentId());

			itemView.setOnPortraitClick(new ChatFromClickListener(this, b));
			itemView.setOnChatFromClick(new ChatToClickListener(this, b));
			itemView.setOnChatToClick(new PortraitClickListener(this, b));
			itemView.setItemClick(new CommentItemClickListener(this));
			commentViews.add(itemView);
			addView(itemView);
		}

	}
	
	public void setOnItemClickListener(OnTagClickListener l) {
		this.itemClickListener = l;
	}
}
