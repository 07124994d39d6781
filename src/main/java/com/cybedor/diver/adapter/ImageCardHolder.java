/*
 * Holds one dive-site card's image and two text views, stored as the row tag so ImageCardAdapter
 * can reuse them.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageCardHolder
{
    final ImageCardAdapter adapter;

    /** 图片 **/
    ImageView image;
    /** 文本 主标题 **/
    TextView titleView;
    /** 文本 副标题 **/
    TextView subtitleView;

    ImageCardHolder(ImageCardAdapter adapter)
    {
        this.adapter = adapter;
    }
}
