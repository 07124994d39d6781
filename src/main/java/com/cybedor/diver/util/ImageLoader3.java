/*
 * Loads bitmaps on a fixed-size thread pool and returns them through Handlers, with a
 * soft-reference memory cache keyed by the request address. Each display method checks the cache
 * first and returns a hit at once; otherwise it prepares the view, submits a task and returns the
 * placeholder. Tasks call loadAndDeliver or loadCachedAndDeliver, which post message 1 with the
 * placeholder on failure or message 2 with the bitmap. The flags isVideo, useMediaStore and
 * preferSmall are set per call but are shared by every queued task.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader3 {
	/**
	 * A positive reqWidth scales results to a square of that size, and a positive reqHeight is
	 * passed to BitmapCorner.toRoundCorner; a value of 0 skips that step.
	 */
	int reqWidth = 0;
	int reqHeight = 0;
	
	private ExecutorService executor;
	/**
	 * Paused tasks wait on this monitor: running false pauses them, and with loadEnabled false
	 * only positions from minIndex to maxIndex load.
	 */
	Object lock = new Object();
	boolean running = true;
	boolean loadEnabled = true;
	private boolean isVideo = false;
	private boolean useMediaStore = false;
	private boolean preferSmall = false;
	
	int minIndex = 0;
	int maxIndex = 0;
	
	public Bitmap placeholder = null;
	public int placeholderResId = 0;
	
	/**
	 * The VM can clear soft references under memory pressure, so an entry may stay in the map with
	 * an empty reference; the map is synchronized because pool threads write to it.
	 */
	private Map<String, SoftReference<Bitmap>> memoryCache = 
			Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	/**
	 * 图片加载 带默认图
	 * @param threads
	 * @param placeholderResId
	 */
	public ImageLoader3(int threads, int placeholderResId) {
		super();
		this.threadCount = threads;
		
		this.placeholderResId = placeholderResId;
		executor = Executors.newFixedThreadPool(threadCount);
		// TApplication.appContext must be set before construction; if the resource cannot be
		// decoded the placeholder is null, so showPlaceholder does nothing and failures deliver
		// null.
		placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(),
				placeholderResId);
	}
	
	/**
	 * 图片加载 带默认图
	 * @param threads
	 * @param placeholderResId
	 */
	public ImageLoader3(int threads, int placeholderResId, int reqWidth, int reqHeight) {
		super();
		this.threadCount = threads;
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
		
		this.placeholderResId = placeholderResId;
		executor = Executors.newFixedThreadPool(threadCount);
		placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(),
				placeholderResId);
	}
	
	/**
	 * 图片加载 带默认图
	 * @param threads
	 * @param placeholderResId
	 */
	public ImageLoader3(int threads, int placeholderResId, int reqWidth, int reqHeight,
			boolean isVideo) {
		super();
		this.threadCount = threads;
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
		this.isVideo = isVideo;
		
		this.placeholderResId = placeholderResId;
		executor = Executors.newFixedThreadPool(threadCount);
		placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(),
				placeholderResId);
	}
	
	/**
	 * Field initializers run before constructor bodies, so every constructor replaces this 1 with
	 * its threads argument.
	 */
	private int threadCount = 1;

	/**
	 * 加载图片，本地没有时从网络下载
	 */
	private Bitmap loadBitmap(String url, int reqWidth, int reqHeight, String type) {
		Bitmap bitmap = null;  
		// This chooses where the image lives on disk: a type selects DateUtils.getSavePath, an
		// address that is not an existing file maps to its cache path, and an existing local path
		// is used as is.
		String savePath = "";
		if (type != null)
			savePath = DateUtils.getSavePath(type, url);
		else if (!new File(url).exists()) {
			savePath = DateUtils.getCachePath(url);
		} else {
			savePath = url;
		}
		
		if(isVideo) { 
			if (new File(savePath).exists()) {
				// The thumbnail is made from url rather than savePath and scaled to 300 px high,
				// keeping the aspect ratio: 640x480 gives 640*300/480 = 400, so the result is
				// 400x300.
				bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
				if (bitmap != null)
					bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()*300/bitmap.getHeight(), 300, true);
			}
        } else if (useMediaStore && url.matches("\\d+")) {
        	// This branch runs only when useMediaStore is on and the address is all digits, as
        	// display passes a number, which is then read as a MediaStore image id.
        	bitmap = MediaStore.Images.Thumbnails.getThumbnail(TApplication.appContext.getContentResolver(),
        			Integer.parseInt(url), MediaStore.Images.Thumbnails.MICRO_KIND ,null);
        } else if (new File(savePath).exists()){
			bitmap = BitmapFactory.decodeFile(savePath);
			// A file that cannot be decoded is deleted, so for a download path the next call
			// fetches it again.
			if(bitmap == null){
				new File(savePath).delete();
			}
		} else {
			// When the sized variant is unreachable, the full image is fetched instead:
			// .../a_150x150.jpg becomes .../a.jpg, while other extensions keep their suffix.
			if (preferSmall) {
				if (!HttpRequester.isUrlAvailable(url)
						&& (url.contains("_150x150") || url.contains("_300x300"))) {
					if (url.contains("_150x150")) {
						url = url.replace("_150x150.jpg", ".jpg");
					}
					else if (url.contains("_300x300")) {
						url = url.replace("_300x300.jpg", ".jpg");
					}
				}
			}
			// Download errors are only printed; whether a file now exists decides the result.
			try {
				HttpRequester http = new HttpRequester();
				http.downloadFile(url, savePath);
			} catch (MalformedURLException e){
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
			if(new File(savePath).exists()){
				bitmap = BitmapFactory.decodeFile(savePath);
			}else{
				bitmap = null;
			}
			
		}
		if (bitmap != null) {
			// Scaling ignores the aspect ratio: a 200x100 image with reqWidth 120 becomes 120x120.
			if (reqWidth > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqWidth, true);
			}
			if (reqHeight > 0) {
				bitmap = BitmapCorner.toRoundCorner(bitmap, reqHeight);
			}
		}
		return bitmap;
	}
	
	/**
	 * 加载缓存图片
	 */
	private Bitmap loadCachedBitmap(String url, int reqWidth, int reqHeight, String key, String type) {
		Bitmap bitmap = null;
		
		// The compressed cache copy is checked first; if it is absent, compressToFile builds one
		// from url, named after the text past the last '/', so /sdcard/a/b.jpg gives b.jpg.
		String cachePath = DateUtils.getCachePath(url);
		if (new File(cachePath).exists()){
			bitmap = BitmapFactory.decodeFile(cachePath);
			if(bitmap == null){
				new File(cachePath).delete();
			}
		} else {
			BitmapDrawableUtil bdu = new BitmapDrawableUtil();
			cachePath = bdu.compressToFile(url, url.substring(url.lastIndexOf("/") + 1), 80, type);
			bitmap = BitmapFactory.decodeFile(cachePath);
			// If the compressed copy cannot be decoded, the file at url is removed.
			if(bitmap == null){
				new File(url).delete();
			}
		}
		if (bitmap != null) {
			if (reqWidth > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqWidth, true);
			}
			if (reqHeight > 0) {
				bitmap = BitmapCorner.toRoundCorner(bitmap, reqHeight);
			}
		}
		return bitmap;
	}
	
	final void loadAndDeliver(Context context, String url, int reqWidth, int reqHeight,
			Handler handler, String type) {
		Bitmap bitmap = loadBitmap(url, reqWidth, reqHeight, type);
		if (bitmap == null) {
			handler.sendMessage(handler.obtainMessage(1, placeholder));
		} else {
			// The cache key is the caller's url, even when loadBitmap switched to the full-size
			// address internally.
			memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
			handler.sendMessage(handler.obtainMessage(2, bitmap));
		}
	}
	
	private void loadCachedAndDeliver(Context context, String url, int reqWidth, int reqHeight,
			Handler handler, String key, String type) {
		Bitmap bitmap = loadCachedBitmap(url, reqWidth, reqHeight, key, type);
		if (bitmap == null) {
			handler.sendMessage(handler.obtainMessage(1, placeholder));
		} else {
			memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
			handler.sendMessage(handler.obtainMessage(2, bitmap));
		}
	}
	
	/**
	 * 供同包任务类调用私有方法
	 */
	static void callLoadCachedAndDeliver(ImageLoader3 loader, Context context, String url,
			int reqWidth, int reqHeight, Handler handler, String key, String type) {
		loader.loadCachedAndDeliver(context, url, reqWidth, reqHeight, handler, key, type);
	}
	
	/**
	 * 拿图片，若有则返回，若无则从网络“下”
	 * @param context
	 * @param position
	 * @param urldata
	 * @param callback
	 * @return
	 */
	public Bitmap load(Context context, int position, String urldata, LoadCallback callback) {
		// With no view and no type, a cache hit is returned without calling the callback, and on a
		// miss the result arrives only through the callback.
		return displayImage(context, null, position, urldata, null, callback, false, null);
	}
	
	public Bitmap display(Context context, ImageView view, int position, int resId, 
			String type, LoadCallback callback, boolean useMediaStore) {
		// The flag stays set for later calls and for tasks already queued, and the resource id
		// becomes the address string.
		this.useMediaStore = useMediaStore;
		return displayImage(context, view, position, String.valueOf(resId), type, callback, false, null);
	}
	
	public Bitmap displayWithFlag(Context context, ImageView view, int position, String urldata, 
			String type, LoadCallback callback, boolean isVideo) {
		this.isVideo = isVideo;
		return displayImage(context, view, position, urldata, type, callback, false, null);
	}
	
	public Bitmap displayImage(Context context, ImageView view, int position, String urldata, 
			String type, LoadCallback callback, boolean showPlaceholderOnFail, String key) {
		try {
			 // showPlaceholderOnFail also serves as preferSmall, turning on the small-to-full
			 // fallback in loadBitmap.
			 this.preferSmall = showPlaceholderOnFail;
			// Creating the Handler throws if this thread has no Looper, and the catch below then
			// returns null.
			Handler resultHandler = new LoadResultHandler(this, view, callback, position, urldata,
					showPlaceholderOnFail);
			// 如果缓存
			if (memoryCache.containsKey(urldata)) {
				SoftReference<Bitmap> ref = memoryCache.get(urldata);
				// A cleared soft reference falls through to a fresh fetch, whose result overwrites
				// the entry.
				if (ref.get() != null) {
					Bitmap bitmap = ref.get();
					if (bitmap != null) {
						if (view != null) {
							callback.onLoaded(position, bitmap, urldata);
						}
						return bitmap;
					}
				}
			}
			if (view != null) {
				if (showPlaceholderOnFail) {
					showPlaceholder(view);
				} else {
					resetImage(view);
				}
			}
			// The task receives the type in its url field and the address in its key field; the
			// caller gets the placeholder until the handler delivers.
			executor.submit(new FetchTask(this, context, urldata, resultHandler, type, position));
			return placeholder;
		} catch (Exception e) {
			return null;
		}
	}
	
	public void showPlaceholder(ImageView view) {
		if (view != null && placeholder != null) {
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setImageBitmap(placeholder);
		}
	}
	
	public Bitmap displayNoPlaceholder(Context context, ImageView view, int position, String urldata, 
			String type, LoadCallback callback, boolean showPlaceholderOnFail, String key) {
		Handler resultHandler = new SimpleResultHandler(this, view, callback, position, urldata);
		// 如果缓存
		if (memoryCache.containsKey(urldata)) {
			SoftReference<Bitmap> ref = memoryCache.get(urldata);
			if (ref.get() != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null) {
					if (view != null) {
						callback.onLoaded(position, bitmap, urldata);
					}
					return bitmap;
				}
			}
		}
		// Unlike displayImage, this leaves the view untouched until a result arrives and lets
		// exceptions propagate.
		executor.submit(new FetchTaskAlt(this, context, urldata, resultHandler, type, position));
		return placeholder;
	}
	
	public void setDefaultImage(ImageView view) {
		if (view != null) {
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Clearing the bitmap lets the default drawable, set as the background, show through.
			view.setImageBitmap(null);
			view.setBackgroundResource(R.drawable.image_default_picture_en);
		}
	}
	
	public Bitmap displayWithPlaceholder(Context context, ImageView view, int position, String urldata, 
			String type, LoadCallback callback, boolean showPlaceholderOnFail, String key) {
		Handler resultHandler = new CachedImageHandler(this, view, callback, position, urldata, showPlaceholderOnFail);
		// 如果缓存
		if (memoryCache.containsKey(urldata)) {
			SoftReference<Bitmap> ref = memoryCache.get(urldata);
			if (ref.get() != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null) {
					if (view != null) {
						callback.onLoaded(position, bitmap, urldata);
					}
					return bitmap;
				}
			}
		}
		if (view != null) {
			if (showPlaceholderOnFail) {
				showPlaceholder(view);
			} else {
				resetImage(view);
			}
		}
		executor.submit(new CachedImageTask(this, context, urldata, resultHandler, type, key, position));
		return placeholder;
	}
	
	public void resetImage(ImageView view) {
		setDefaultImage(view);
	}
	
}
