/*
 * Draws an animated GIF read from a file path, using Movie on a software layer. Decoded movies are
 * shared by all instances through a path-keyed cache of soft references, so under memory pressure
 * they may be dropped and decoded again. Each instance registers itself weakly in a static list,
 * which setPause walks on resume to redraw the views still alive. While the view is unpaused and
 * looping, each onDraw requests the next frame by invalidating.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class GifView extends View
{

	static ArrayList<WeakReference<GifView>> instances = new ArrayList<WeakReference<GifView>>();// 实例声明
	static HashMap<String, SoftReference<Movie>> movieCache = new HashMap<String, SoftReference<Movie>>();// SoftReference是软引用，是为了更好的为了系统回收变量
	static boolean paused = false;
	private boolean looping = true;// 是否循环播放

	private long startTime; // 开始播放时间
	private String gifPath = "";// gif文件路径

	public GifView(Context context)
	{

		super(context);
		if (android.os.Build.VERSION.SDK_INT >= 11)
		{
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		instances.add(new WeakReference<GifView>(this));// 添加实例
	}

	public GifView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (android.os.Build.VERSION.SDK_INT >= 11)
		{
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		instances.add(new WeakReference<GifView>(this));
	}

	// 解析指定的gif文件
	static Movie loadMovie(Context context, String name)
	{
		// Returns null for an empty path or a failed read, and a cache hit skips the file
		// entirely. A null decode result is cached too, but its reference yields null, so the next
		// call decodes again.
		Movie mv = null;
		if (TextUtils.isEmpty(name))
			return mv;
		SoftReference<Movie> mRef = movieCache.get(name);
		if (null != mRef)
		{
			mv = mRef.get();

			if (null != mv)
				return mv;
		}

		FileInputStream fileInputStream = null;
		try
		{
			// 解析gif
			File file = new File(name);
			fileInputStream = new FileInputStream(file);
			// Buffering and marking with a 1 MiB limit gives decodeStream a stream that supports
			// mark and reset over that much data.
			InputStream inputStream = new BufferedInputStream(fileInputStream, 1024 * 1024);
			inputStream.mark(1024 * 1024);
			mv = Movie.decodeStream(inputStream);

			SoftReference<Movie> mSoft = new SoftReference<Movie>(mv);
			movieCache.put(name, mSoft);
		} catch (Exception ex)
		{
			ex.printStackTrace();
			mv = null;
		} finally
		{
			if (null != fileInputStream)
			{
				try
				{
					fileInputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return mv;
	}

	/**
	 * 讲gif暂停
	 * 
	 * @param bPause
	 *            true:暂停，false：不暂停
	 */
	@SuppressWarnings("unchecked")
	public static void setPause(boolean bPause)
	{

		// Acts only when the value changes. Resuming invalidates each live view and drops
		// references whose views were collected. Pausing invalidates nothing, so views stop on the
		// frame they show.
		if (paused != bPause)
		{
			GifView.paused = bPause;

			if (!GifView.paused)
			{

				ArrayList<WeakReference<GifView>> clean = new ArrayList<WeakReference<GifView>>();

				for (WeakReference<GifView> ref : instances)
				{
					GifView instance = ref.get();
					if (null == instance)
					{
						clean.add(ref);
						// 垃圾放入清扫
						continue;
					}
					instance.invalidate();// 刷新ui
				}
				// 全部清扫
				instances.removeAll(clean);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Movie mv = loadMovie(getContext(), gifPath);
		if (null != mv)
		{

			if (GifView.paused)
			{

				mv.draw(canvas, 0, 0);
			} else
			{

				long now = SystemClock.uptimeMillis();
				if (startTime == 0)
					startTime = now; // 开始时间是在第一次播放时
				int dur = mv.duration();
				if (0 == dur)
					dur = 1000;// 默认1秒
				// The position in the loop is elapsed time modulo duration: a duration of 1200
				// with 3000 ms elapsed gives frame time 600.
				int relTime = (int) ((now - startTime) % dur);
				mv.setTime(relTime);

				mv.draw(canvas, 0, 0);// 开始播放

				if (looping)
					invalidate();// 刷新
			}
		}

		super.onDraw(canvas);
	}

	public void setGif(String name)
	{

		gifPath = name;// 放入路径
		Movie mv = loadMovie(getContext(), name);
		if (null != mv)
		{
			int w = mv.width();
			int h = mv.height();
			// Replaces the layout params with RelativeLayout params sized to the GIF. A file that
			// fails to decode leaves the size unchanged.
			this.setLayoutParams(new RelativeLayout.LayoutParams(w, h));// 按gif尺寸设置布局
		}
		invalidate();
	}

}
