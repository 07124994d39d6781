/*
 * Loads bitmaps for list rows on a fixed thread pool and keeps the results in a soft-reference
 * memory cache. display checks the cache by a key made from the URL and the thumbnail suffix; on a
 * miss it shows a placeholder, submits an ImageTask and returns the placeholder. The task calls
 * loadAndSend, which decodes a stored thumbnail, makes one from the local file, or downloads the
 * file first. It then scales the bitmap, caches it, and posts code 2 with the bitmap, or code 1
 * with the placeholder, to an ImageHandler. displayGray takes the same path through GrayImageTask
 * and loadAndSendAlt, which never download, and the static methods pass straight to ImageDisplay.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * Monitor that a task waits on, once, when it finds running false.
     */
    Object lock = new Object();
    /**
     * A task that finds this false waits on lock, then loads only if it has become true.
     */
    boolean running = true;
    /**
     * A task loads once: when loadOriginal is set, or else when its position lies within
     * [minPriority, maxPriority].
     */
    boolean loadOriginal = true;
    /**
     * Inclusive bounds of the position window used when loadOriginal is false; with both at 0,
     * only position 0 loads.
     */
    int minPriority = 0;
    int maxPriority = 0;
    /**
     * Decoded from placeholderRes in the constructor; it is sent with code 1 when a load yields no
     * bitmap and returned by display on a cache miss.
     */
    public Bitmap placeholder = null;
    public int placeholderRes = 0;
    private int threadCount = 1;
    private ExecutorService executor;
    /**
     * Passed to every load: a width above 0 scales the bitmap to a width-by-width square, and a
     * height above 0 goes to BitmapCorner.toRoundCorner. A value of 0 skips that step.
     */
    int width = 0;
    int height = 0;
    /**
     * Keyed like the thumbnail files, by the URL with ".jpg" replaced by suffix. Entries the VM
     * has cleared count as misses in display.
     */
    private Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();

    private boolean grayscale = false;
    /**
     * display resets this from grayscale on each call; displayGray uses whatever value is current.
     * For "a/b.jpg" the key becomes "a/b_300x80.jpg", or "a/b_300x80_gray.jpg" in grayscale mode.
     * replace changes every ".jpg" in the string, and a URL without one keeps its own text as key.
     */
    private String suffix = "_300x80.jpg";


    /**
     * Needs TApplication.appContext to be set already, since the placeholder is decoded with it.
     * threadCount fixes the pool size; a value below 1 makes Executors.newFixedThreadPool throw
     * IllegalArgumentException.
     */
    public ImageLoader(int threadCount, int placeholderRes, int width, int height) {
        this.threadCount = threadCount;
        this.width = width;
        this.height = height;
        this.placeholderRes = placeholderRes;
        this.executor = Executors.newFixedThreadPool(this.threadCount);

        placeholder = BitmapFactory.decodeResource(TApplication.appContext.getResources(), placeholderRes);
    }

    /**
     * Same lookup as decodeOrDownload without the download: the URL is used as a path when such a
     * file exists, otherwise DateUtils.toLocalPath maps it. A thumbnail file next to it is
     * decoded; if decoding fails, the file is deleted and null is returned, so the next load
     * rebuilds it. Without a thumbnail, one is made from the local file when present.
     */
    private Bitmap decodeLocal(String url, final int width, int height, String savePath) {
        File file = new File(url);
        String filePath = url;
        if (!file.exists()) {
            filePath = DateUtils.toLocalPath(url);
        }

        Bitmap bitmap = null;
        File bmpf = new File(filePath.replace(".jpg", suffix));
        if (bmpf.exists()) {
            bitmap = BitmapFactory.decodeFile(filePath.replace(".jpg", suffix));
            if (bitmap == null) {
                new File(filePath.replace(".jpg", suffix)).delete();
            }
        } else {
            file = new File(filePath);
            if (file.exists()) {
                ImageCompressor compressor = new ImageCompressor();
                // The thumbnail takes its name from the URL text after the last "/", and grayscale
                // decides whether it is gray.
                bitmap = BitmapFactory.decodeFile(compressor.makeThumbnail(filePath, url.substring(url.lastIndexOf("/") + 1), grayscale));
            }
        }

        if (bitmap != null) {
            if (width > 0) {
                // Scaling ignores the aspect ratio: a 400x300 bitmap with width 120 becomes
                // 120x120.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);
            }

            if (height > 0) {
                bitmap = BitmapCorner.toRoundCorner(bitmap, height);
            }
        }

        return bitmap;
    }

    /**
     * Runs on a pool thread. The bitmap is cached before the message goes out, so a display call
     * made after the handler runs finds it in memory.
     */
    void loadAndSend(Context context, String url, final int width, int height, Handler handler, String savePath) {
        Bitmap bitmap = decodeOrDownload(url, width, height, savePath);

        if (bitmap == null) {
            handler.sendMessage(handler.obtainMessage(1, placeholder));
        } else {
            memoryCache.put(url.replace(".jpg", suffix), new SoftReference<Bitmap>(bitmap));
            handler.sendMessage(handler.obtainMessage(2, bitmap));
        }
    }

    /**
     * Tries, in order: decode the thumbnail file, build a thumbnail from the local file, or
     * download the URL to the local path and build one from it. Download errors are only printed,
     * and whether the file then exists decides the result, so a failed download yields null and
     * code 1.
     */
    private Bitmap decodeOrDownload(String url, final int width, int height, String savePath) {
        File file = new File(url);
        String filePath = url;
        if (!file.exists()) {
            filePath = DateUtils.toLocalPath(url);
        }

        Bitmap bitmap = null;
        File bmpf = new File(filePath.replace(".jpg", suffix));
        if (bmpf.exists()) {
            bitmap = BitmapFactory.decodeFile(filePath.replace(".jpg", suffix));
            if (bitmap == null) {
                new File(filePath.replace(".jpg", suffix)).delete();
            }
        } else {
            file = new File(filePath);
            if (file.exists()) {
                ImageCompressor compressor = new ImageCompressor();
                bitmap = BitmapFactory.decodeFile(compressor.makeThumbnail(filePath, url.substring(url.lastIndexOf("/") + 1), grayscale));
            } else {
                try {
                    new HttpRequester().downloadFile(url, filePath);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                file = new File(filePath);
                if (file.exists()) {
                    ImageCompressor compressor = new ImageCompressor();
                    bitmap = BitmapFactory.decodeFile(compressor.makeThumbnail(filePath, url.substring(url.lastIndexOf("/") + 1), grayscale));
                }
            }
        }

        if (bitmap != null) {
            if (width > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);
            }

            if (height > 0) {
                bitmap = BitmapCorner.toRoundCorner(bitmap, height);
            }
        }

        return bitmap;
    }

    void loadAndSendAlt(Context context, String url, final int width, int height, Handler handler, String savePath) {
        Bitmap bitmap = decodeLocal(url, width, height, savePath);

        if (bitmap == null) {
            handler.sendMessage(handler.obtainMessage(1, placeholder));
        } else {
            memoryCache.put(url.replace(".jpg", suffix), new SoftReference<Bitmap>(bitmap));
            handler.sendMessage(handler.obtainMessage(2, bitmap));
        }
    }

    /**
     * A cache hit returns the bitmap at once and calls back only when a view is given; with view
     * null, the caller gets the bitmap from the return value alone. On a miss, the placeholder is
     * returned now and the result comes later through the handler.
     */
    public Bitmap display(Context context, ImageView view, int position, String url, String savePath, ImageCallback callback) {

        // Set before the cache key is built, so the key and the thumbnail names the task uses
        // match the current mode.
        if (grayscale) {
            suffix = "_300x80_gray.jpg";
        } else {
            suffix = "_300x80.jpg";
        }

        // Handler() binds to the calling thread's Looper, so display must run on a thread that has
        // one, and callbacks come back on that thread.
        Handler handler = new ImageHandler(this, view, callback, position, url);

        Bitmap bitmap = null;
        if (memoryCache.containsKey(url.replace(".jpg", suffix))) {
            SoftReference<Bitmap> reference = memoryCache.get(url.replace(".jpg", suffix));
            if (reference.get() != null) {
                bitmap = reference.get();
                if (bitmap != null) {
                    if (view != null) {
                        callback.onImageLoaded(position, bitmap, url);
                    }

                    return bitmap;
                }
            }
        }

        if (view != null) {
            showPlaceholder(view);
        }
        executor.submit(new ImageTask(this, context, url, handler, savePath, position));

        return placeholder;
    }

    /**
     * Shows the error drawable as background, not as image content, and sets FIT_CENTER; a null
     * view is ignored.
     */
    public void showPlaceholder(ImageView view) {
        if (view != null) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setBackgroundResource(R.drawable.assets_data_error);
        }
    }

    /**
     * Takes effect at the next display call, where suffix is recomputed; tasks already queued read
     * the flag when they build a thumbnail.
     */
    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
    }

    /**
     * Unlike display, this leaves suffix as the last display call set it, so keys and thumbnail
     * names follow the mode of that call. Misses go to GrayImageTask, which reads only files
     * already on the device.
     */
    public Bitmap displayGray(Context context, ImageView view, int position, String url, String savePath, ImageCallback callback) {
        Handler handler = new GrayImageHandler(this, view, callback, position, url);

        Bitmap bitmap = null;
        if (memoryCache.containsKey(url.replace(".jpg", suffix))) {
            SoftReference<Bitmap> reference = memoryCache.get(url.replace(".jpg", suffix));
            if (reference.get() != null) {
                bitmap = reference.get();
                if (bitmap != null) {
                    if (view != null) {
                        callback.onImageLoaded(position, bitmap, url);
                    }

                    return bitmap;
                }
            }
        }

        if (view != null) {
            showPlaceholder(view);
        }
        executor.submit(new GrayImageTask(this, context, url, handler, savePath, position));

        return placeholder;
    }

    /**
     * Called by ImageHandler and GrayImageHandler for code 1 with a view; it does the same as
     * showPlaceholder.
     */
    public void resetPlaceholder(ImageView view) {
        showPlaceholder(view);
    }

    /*
     * ImageDisplay's shared loaders under the names the screens call: a kind ("1" cover, "2"
     * avatar, ...) picks the thumbnail, a size text the cached size, a flag whether a thumbnail
     * is used.
     */

    public static void load(ImageView view, int tag, String url, String kind) {
        ImageDisplay.displayThumbnail(view, tag, url, kind);
    }

    public static void loadImage(ImageView view, int tag, String url, String kind) {
        ImageDisplay.displayThumbnail(view, tag, url, kind);
    }

    public static void displayImage(ImageView view, int tag, String url, String kind) {
        ImageDisplay.displayThumbnail(view, tag, url, kind);
    }

    public static void loadAvatar(ImageView view, int tag, String url, String kind) {
        ImageDisplay.displayThumbnail(view, tag, url, kind);
    }

    /**
     * With only a view, tag and URL, the call goes to displayUrl.
     */
    public static void displayImage(ImageView view, int tag, String url) {
        ImageDisplay.displayUrl(view, tag, url);
    }

    public static void loadImage(ImageView view, int tag, String url, ScaleType scaleType) {
        ImageDisplay.displayScaled(view, tag, url, scaleType);
    }

    public static void loadImage(ImageView view, int tag, String url, ScaleType scaleType, String size) {
        ImageDisplay.displayWithSize(view, tag, url, scaleType, size);
    }

    public static void loadImageWithSize(ImageView view, int tag, String url, ScaleType scaleType, String size) {
        ImageDisplay.displayWithSize(view, tag, url, scaleType, size);
    }

    /**
     * loadImage with a size text, loadImageWithSize and this method all reach displayWithSize with
     * the same arguments.
     */
    public static void displayWithOption(ImageView view, int tag, String url, ScaleType scaleType, String size) {
        ImageDisplay.displayWithSize(view, tag, url, scaleType, size);
    }

    /**
     * Only this overload passes sizeView on, to displayWithSizeView.
     */
    public static void loadUploadImage(ImageView view, int tag, String url, ScaleType scaleType, String size, View sizeView) {
        ImageDisplay.displayWithSizeView(view, tag, url, scaleType, size, sizeView);
    }

    /**
     * This method, the four below and the boolean display overload all reach displayWithFlag.
     */
    public static void displayImage(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
        ImageDisplay.displayWithFlag(view, tag, url, scaleType, needThumbnail);
    }

    public static void loadImage(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
        ImageDisplay.displayWithFlag(view, tag, url, scaleType, needThumbnail);
    }

    public static void loadImageFromUrl(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
        ImageDisplay.displayWithFlag(view, tag, url, scaleType, needThumbnail);
    }

    public static void loadRoundedImage(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
        ImageDisplay.displayWithFlag(view, tag, url, scaleType, needThumbnail);
    }

    public static void displayScaledImage(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
        ImageDisplay.displayWithFlag(view, tag, url, scaleType, needThumbnail);
    }

    /**
     * The display overloads repeat the routes above: a String kind goes to displayThumbnail, a
     * ScaleType to displayScaled, and a ScaleType with a boolean to displayWithFlag.
     */
    public static void display(ImageView view, int tag, String url, String kind) {
        ImageDisplay.displayThumbnail(view, tag, url, kind);
    }

    public static void display(ImageView view, int tag, String url, ScaleType scaleType) {
        ImageDisplay.displayScaled(view, tag, url, scaleType);
    }

    public static void display(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
        ImageDisplay.displayWithFlag(view, tag, url, scaleType, needThumbnail);
    }
}
