/*
 * Caches the four views of one article row so ArticleAdapter does not repeat findViewById when a
 * row is reused.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleHolder
{

	final ArticleAdapter owner;
	public ImageView image;
	public TextView title;
	public TextView summary;
	public TextView date;

	ArticleHolder(ArticleAdapter owner)
	{
		this.owner = owner;
	}
}
