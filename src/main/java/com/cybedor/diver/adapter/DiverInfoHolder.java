/*
 * Caches the views of one comment row: an image grid, a picture, title, subtitle, time and status
 * texts, and a container. It also keeps the comment adapter the row belongs to.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.util.ImageGridLayout;

// 评论
class DiverInfoHolder {

	final CommentAdapter owner;

	DiverInfoHolder(CommentAdapter ownerCommentAdapter) {
		owner = ownerCommentAdapter;
	}

	ImageGridLayout info;
	ImageView image = null;
	TextView title = null;
	TextView subtitle = null;
	TextView time = null;
	TextView status = null;
	RelativeLayout container = null;
}
