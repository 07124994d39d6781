/*
 * Caches the child views of one article card so ArticleListAdapter.getView can rebind a recycled
 * row without repeating findViewById lookups.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder implements View.OnClickListener
{
    final ArticleListAdapter adapter;

    /** 图片 **/
    ImageView image;
    /** 显示文本 标题 **/
    TextView titleView;
    /** 显示文本 副标题 **/
    TextView subtitleView;
    /** 显示文本 日期 **/
    TextView dateView;
    /**
     * Filled by the adapter with the item's collect count.
     */
    TextView summaryView;

    ArticleViewHolder(ArticleListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

        }
    }
}
