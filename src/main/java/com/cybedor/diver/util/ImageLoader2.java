package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.cybedor.diver.interf.BitmapCallback;

import java.io.File;

public class ImageLoader2 extends AsyncImageLoader
{

// bitmap
Bitmap bitmap;

/**
 * 根据地址加载相应大小的图片
 * 
 * @param context
 * @param imgUrl
 * @param PhotoSize
 * @param callback
 * 
 * */
public void loadImageAtSize(final Context context, String imgUrl,
		final int PhotoSize, final BitmapCallback callback)
{
	// 打开
	String url = DateUtils.getImageUrl(imgUrl);
	this.bitmap = null;
	new Thread(new ImageLoadTask2(this, url, imgUrl, context, PhotoSize, callback)).start();
}

/**
 * 
 * 根据地址加载相应大小的图片
 * 
 * @param context
 * @param imgUrl
 * @param callback
 */
public void loadImage(final Context context, String imgUrl, final BitmapCallback callback)
{
	// 打开
	String url = imgUrl;
	if (imgUrl != null && !new File(imgUrl).exists())
	{// 本地文件不存在
		url = DateUtils.getFullImageUrl(imgUrl);
	}
	this.bitmap = null;
	new Thread(new ImageLoadTask(this, url, imgUrl, context, callback)).start();
}

}
