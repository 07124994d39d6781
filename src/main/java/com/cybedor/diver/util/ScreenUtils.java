/*
 * Reads screen size and status bar height, converts between dp, sp and px, and captures a view or
 * the whole window to a JPEG file. captureView takes the bitmap either from the view's drawing
 * cache or from captureScreen, which needs an Activity context. It then writes the bitmap with
 * saveBitmap under AppConfig.IMAGE_PATH and returns the path.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import com.cybedor.diver.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * @title 获取手机分辨率
 * */
public class ScreenUtils
{

/**
 * 获取屏幕宽度
 * 
 * @param context
 * @return
 * */
public static int getScreenWidth(Context context)
{
	return context.getResources().getDisplayMetrics().widthPixels;
}

/**
 * 获取屏幕高度
 * 
 * @param context
 * @return
 * */
public static int getScreenHeight(Context context)
{
	return context.getResources().getDisplayMetrics().heightPixels;
}

/**
 * sp转px
 * 
 * @param context
 * @param spValue
 * @return
 * */
public static int spToPx(Context context, float spValue)
{
	// 获取scaledDensity
	final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	// Adding 0.5 before the int cast rounds positive values: 14sp at scaledDensity 1.5 gives 21.5,
	// which truncates to 21.
	return (int) (spValue * scaledDensity + 0.5f);
}

/**
 * 获取状态栏的高度
 * */
public static int getStatusBarHeight(Context context)
{
	// 状态栏的高度
	int statusBarHeight = 0;

	// The resource id is read by reflection from the internal R$dimen class; if any step throws,
	// the height stays 0.
	try
	{
		// 类
		Class<?> forName = Class.forName("com.android.internal.R$dimen");
		Object obj = forName.newInstance();
		Field field = forName.getField("status_bar_height");

		int temp = Integer.parseInt(field.get(obj).toString());
		statusBarHeight = context.getResources().getDimensionPixelSize(temp);
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}

	return statusBarHeight;
}

/**
 * dp转px
 * */
public static int dpToPx(Context context, float dpValue)
{
	// 获取density
	final float scale = context.getResources().getDisplayMetrics().density;
	// Rounds to the nearest pixel for positive input: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
	// Because the cast truncates toward zero, -10dp at 1.5 gives -14, not -15.
	return (int) (dpValue * scale + 0.5f);
}

/**
 * px转dp
 * */
public static int pxToDp(Context context, float pxValue)
{
	// 获取density
	final float scale = context.getResources().getDisplayMetrics().density;
	// Same rounding in the other direction: 100px at density 1.5 gives 66.67 + 0.5, which becomes
	// 67.
	return (int) (pxValue / scale + 0.5f);
}

/**
 * 捕获view
 * 
 * @param context
 * @param view
 * @return
 * */
public static String captureView(Context context, View view)
{
	// 文件名字
	String fileName = System.currentTimeMillis() + ".jpg";

	// bitmap
	Bitmap bitmap;

	// A null view means capture the whole window; the path is returned even when capture failed
	// and no image data was written.
	if (view == null)
	{// 需要捕获全屏幕
		bitmap = captureScreen(context);
	}
	else
	{// 直接捕获view
		// 构造缓存
		view.setDrawingCacheEnabled(true);
		// 生成缓存
		view.buildDrawingCache();

		// 获取缓存
		bitmap = view.getDrawingCache();
	}

	// 保存bitmap
	saveBitmap(AppConfig.IMAGE_PATH, fileName, bitmap);

	// 返回path
	return AppConfig.IMAGE_PATH + fileName;
}

/**
 * 屏幕截图
 * 
 * @param context
 * @return
 * */
private static Bitmap captureScreen(Context context)
{
	// bitmap
	Bitmap bitmap = null;

	// A non-Activity context, or any drawing failure, lands in the catch and the method returns
	// null.
	try
	{
		// 屏幕截图
		View dView = ((Activity) context).getWindow().getDecorView();

		// 生成bitmap
		Bitmap srcBitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context), Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(srcBitmap);
		dView.draw(canvas);
		Rect rSrc = new Rect(0, 0, srcBitmap.getWidth() * 3 / 5,
				srcBitmap.getHeight() * 3 / 5);
		Rect rDest = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
		Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap.getWidth() * 3 / 5,
				srcBitmap.getHeight() * 3 / 5, Bitmap.Config.RGB_565);
		Canvas dstCanvas = new Canvas(dstBitmap);
		dstCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// save
		dstCanvas.save();
		// The full screen rect is the source and the 3/5 rect is the destination, so the whole
		// window is scaled down: 1080x1920 becomes 648x1152.
		dstCanvas.drawBitmap(srcBitmap, rDest, rSrc, null);
		dstCanvas.restore(); // 存储新建的图层

		// rc
		srcBitmap.recycle();

		// 获得状态高度
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// frame.top is taken as the status bar height and scaled by the same 3/5 before those rows
		// are cropped off: 60px removes 36 rows, leaving 648x1116.
		int statusBarHeight = frame.top;

		if (srcBitmap != null)
		{
			bitmap = Bitmap.createBitmap(dstBitmap, 0,
					statusBarHeight * 3 / 5, dstBitmap.getWidth(),
					dstBitmap.getHeight() - statusBarHeight * 3 / 5);
			dstBitmap.recycle();
		}
	}
	catch (Exception ex)
	{
		// 截图失败时返回null
	}

	return bitmap;
}

/**
 * 保存bitmap
 * 
 * @param path
 * @param fileName
 * @param bitmap
 * */
public static void saveBitmap(String path, String fileName, Bitmap bitmap)
{
	// 文本输出流
	BufferedOutputStream bos = null;

	// path and fileName are joined directly, so path must end with a separator; a null bitmap
	// still opens the file, leaving it empty.
	try
	{
		// 创建新文件
		File file = new File(path + fileName);
		// 开启输出流
		bos = new BufferedOutputStream(new FileOutputStream(file));

		if (bitmap != null)
		{// 写入文件
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		}
	}
	catch (IOException e)
	{
		e.printStackTrace();
	}
	finally
	{
		// flush and close run even when compress was skipped, so an opened stream is always
		// released.
		if (bos != null)
		{
			try
			{
				bos.flush();
				bos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}

/**
 * The extra height of the video player under its square picture; the player adds the status bar
 * height (see VideoPlayerBase).
 */
public static int getVideoBarHeight(Context context)
{
	// Returns 0 whenever the reflective status bar lookup fails.
	return getStatusBarHeight(context);
}

}
