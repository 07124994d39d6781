/*
 * Static entry points that put remote, local or resource images into ImageViews. Each method
 * either resets the view or shows a placeholder for a missing source, or stamps the view with the
 * request tag and hands a loader a callback that applies the bitmap only while that tag is still
 * on the view. Relative urls get FILE_URL prepended, and several calls first turn ".jpg" into the
 * "_300x300.jpg" variant. The ImageLoader3 and ImageLoader instances are static and shared, so a
 * setting such as grayscale on a fetcher stays on it between calls.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

public class ImageDisplay {
	/**
	 * Host prefix read from the system property "diver.file.url" with a fallback; relative urls
	 * are appended straight after it with no separator added.
	 */
	static final String FILE_URL = System.getProperty("diver.file.url", "http://media.example");
	private static ImageLoader3 avatarOptions = new ImageLoader3(1, R.drawable.bg_default_avatar, 0, 100000);
	private static ImageLoader3 emptyOptions = new ImageLoader3(1, R.drawable.bg_default_avatar, 0, 0);
	/**
	 * Built when the class is first used, with 10 dp turned into pixels, so
	 * TApplication.appContext must already be set by then.
	 */
	private static ImageLoader3 cornerOptions = new ImageLoader3(1, R.drawable.bg_image_corner, 0, ScreenUtils.dpToPx(TApplication.appContext, 10.0F));
	private static ImageLoader3 thumbOptions = new ImageLoader3(1, R.drawable.bg_image_empty, 0, 10);
	private static ImageLoader3 plainOptions = new ImageLoader3(1, R.drawable.bg_image_empty, 0, 0);
	private static ImageLoader3 scaledOptions = new ImageLoader3(1, R.drawable.bg_image_empty, 0, 0);
	private static ImageLoader3 circleOptions = new ImageLoader3(1, R.drawable.bg_image_empty, 0, 0, true);

	/**
	 * Used only for kind "4" in loadWithKind and loadWithKindView.
	 */
	private static ImageLoader rawFetcher = new ImageLoader(1, R.drawable.bg_image_empty, 0, 0);
	/**
	 * Used only through displayWithSprite.
	 */
	private static ImageLoader spriteFetcher = new ImageLoader(1, R.drawable.bg_image_empty, 0, 0);

	public static void displayResource(ImageView view, int resId, int tag) {
		// Resource id 0 stands for no resource, so the default image is shown instead.
		if (resId == 0) {
			scaledOptions.setDefaultImage(view);
		} else {
			// The tag must be set before loading starts, because the callback compares the view's
			// tag with this same value when the bitmap arrives.
			view.setTag(tag);
			scaledOptions.display(view.getContext(), view, tag, resId, null, new CenterCropTagCallback(view), true);
		}
	}

	public static void displayUrl(ImageView view, int tag, String url) {
		// Null and "" both count as empty here.
		if (TextUtils.isEmpty(url)) {
			thumbOptions.showPlaceholder(view);
		} else {
			view.setTag(tag);
			// The result is shown through BitmapCorner.toRoundBitmap by RoundedBitmapCallback.
			thumbOptions.displayImage(view.getContext(), view, tag, FILE_URL + url, null, new RoundedBitmapCallback(view), true, null);
		}
	}

	public static void displayScaled(ImageView view, int tag, String url, ScaleType scaleType) {
		loadWithFlag(scaledOptions, view, tag, url, scaleType, false);
	}

	public static void displayWithSize(ImageView view, int tag, String url, ScaleType scaleType, String size) {
		loadWithKind(plainOptions, view, tag, url, scaleType, size);
	}

	public static void displayWithSizeView(ImageView view, int tag, String url, ScaleType scaleType, String size, View sizeView) {
		loadWithKindView(plainOptions, view, tag, url, scaleType, size, sizeView);
	}

	public static void displayWithFlag(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
		loadWithFlag(thumbOptions, view, tag, url, scaleType, needThumbnail);
	}

	public static void displayWithContext(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail, Context context) {
		loadWithFlagContext(plainOptions, view, tag, url, scaleType, needThumbnail, context);
	}

	public static void displayWithFlags(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail, boolean skipCache) {
		loadWithFlagPair(thumbOptions, view, tag, url, scaleType, needThumbnail, skipCache);
	}

	public static void displayThumbnail(ImageView view, int tag, String url, String type) {
		try {
			// Any exception in this block, including the one from a null type, is swallowed,
			// leaving the view as it was.
			if (TextUtils.isEmpty(url)) {
				avatarOptions.showPlaceholder(view);
			} else {
				view.setTag(tag);
				// Types "1" and "2" both ask for the 300x300 variant; String.replace changes every
				// ".jpg", so "a/b.jpg" becomes "a/b_300x300.jpg". Other types keep the url
				// unchanged.
				if (type.equals("1")) {
					url = url.replace(".jpg", "_300x300.jpg");
				} else if (type.equals("2")) {
					url = url.replace(".jpg", "_300x300.jpg");
				}
				avatarOptions.displayImage(view.getContext(), view, tag, FILE_URL + url, null, new TaggedBitmapCallback(view), true, null);
			}
		} catch (Exception e) {
		}
	}

	public static void displayPath(ImageView view, String path, int tag) {
		// Only null selects the default image; an empty path still goes to the loader.
		if (path == null) {
			circleOptions.setDefaultImage(view);
		} else {
			view.setTag(tag);
			// The path is passed without FILE_URL.
			circleOptions.displayWithFlag(view.getContext(), view, tag, path, null, new CenterCropCallback(view), true);
		}
	}

	public static void displayWithFetcher(ImageLoader fetcher, ImageView view, int tag, String url, ScaleType scaleType) {
		if (TextUtils.isEmpty(url)) {
			fetcher.resetPlaceholder(view);
		} else {
			view.setTag(tag);
			// Grayscale is switched on for the shared fetcher before every display through this
			// method.
			fetcher.setGrayscale(true);
			fetcher.display(view.getContext(), view, tag, FILE_URL + url, "", new ScaleTypeLoaderCallback(view, scaleType));
		}
	}

	public static void loadWithKind(ImageLoader3 options, ImageView view, int tag, String url, ScaleType scaleType, String kind) {
		if (TextUtils.isEmpty(url)) {
			options.resetImage(view);
		} else {
			view.setTag(tag);
			// Stays "" unless kind is "1" or "2", in which case it names the thumbnail suffix
			// passed on to the loader.
			String cacheKey = "";
			// kind must be non-null; unlike displayThumbnail, no exception is caught here.
			if (kind.equals("1")) {
				cacheKey = "_300x300.jpg";
				url = url.replace(".jpg", "_300x300.jpg");
			} else if (kind.equals("2")) {
				cacheKey = "_300x300.jpg";
				url = url.replace(".jpg", "_300x300.jpg");
			}
			// Kind "4" bypasses ImageLoader3 and loads through rawFetcher, which decodes local
			// files only (a picked picture's path, or a picture's cached copy), so it gets no host
			// prefix.
			if (kind.equals("4")) {
				rawFetcher.displayGray(view.getContext(), view, tag, url, "", new ScaleTypeRetryCallback(view, scaleType));
			} else {
				options.displayWithPlaceholder(view.getContext(), view, tag, FILE_URL + url, null, new TaggedScaleTypeCallback(view, scaleType), false, cacheKey);
			}
		}
	}

	public static void loadWithKindView(ImageLoader3 options, ImageView view, int tag, String url, ScaleType scaleType, String kind, View sizeView) {
		if (TextUtils.isEmpty(url)) {
			options.resetImage(view);
		} else {
			view.setTag(tag);
			// Same 300x300 rewrite as loadWithKind, but no cache key is passed on.
			if (kind.equals("1")) {
				url = url.replace(".jpg", "_300x300.jpg");
			} else if (kind.equals("2")) {
				url = url.replace(".jpg", "_300x300.jpg");
			}
			if (kind.equals("4")) {
				// rawFetcher is shared with loadWithKind, so grayscale is switched off explicitly
				// before this load.
				rawFetcher.setGrayscale(false);
				rawFetcher.display(view.getContext(), view, tag, FILE_URL + url, "", new ScaleTypeTaskCallback(view, scaleType));
			} else {
				// SizedImageCallback receives kind, so for kind "3" it also resizes the view from
				// sizeView and the bitmap's proportions.
				options.displayImage(view.getContext(), view, tag, FILE_URL + url, null, new SizedImageCallback(view, scaleType, kind, sizeView), false, null);
			}
		}
	}

	public static void loadWithFlag(ImageLoader3 options, ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
		if (TextUtils.isEmpty(url)) {
			options.resetImage(view);
		} else {
			view.setTag(tag);
			// For example "p/q.jpg" becomes "p/q_300x300.jpg"; urls without ".jpg" are unchanged.
			if (needThumbnail) {
				url = url.replace(".jpg", "_300x300.jpg");
			}
			options.displayImage(view.getContext(), view, tag, FILE_URL + url, null, new ScaleTypeImageCallback(view, scaleType), false, null);
		}
	}

	public static void loadWithFlagContext(ImageLoader3 options, ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail, Context context) {
		if (TextUtils.isEmpty(url)) {
			options.resetImage(view);
		} else {
			view.setTag(tag);
			if (needThumbnail) {
				url = url.replace(".jpg", "_300x300.jpg");
			}
			options.displayImage(view.getContext(), view, tag, FILE_URL + url, null, new DrawableCallback(view, scaleType, context), false, null);
		}
	}

	public static void loadWithFlagPair(ImageLoader3 options, ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail, boolean skipCache) {
		if (TextUtils.isEmpty(url)) {
			options.resetImage(view);
		} else {
			view.setTag(tag);
			if (needThumbnail) {
				url = url.replace(".jpg", "_300x300.jpg");
			}
			// skipCache is passed through as the loader's seventh argument, where the other
			// methods here pass false.
			options.displayImage(view.getContext(), view, tag, FILE_URL + url, null, new ScaleTypeFlagCallback(view, scaleType), skipCache, null);
		}
	}

	public static void displayWithDefault(ImageView view, int tag, String url, ScaleType scaleType) {
		loadWithBackup(scaledOptions, view, tag, url, scaleType, false);
	}

	public static void displaySized(ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
		loadWithFlag(plainOptions, view, tag, url, scaleType, needThumbnail);
	}

	public static void loadWithBackup(ImageLoader3 options, ImageView view, int tag, String url, ScaleType scaleType, boolean needThumbnail) {
		if (TextUtils.isEmpty(url)) {
			options.resetImage(view);
		} else {
			view.setTag(tag);
			if (needThumbnail) {
				url = url.replace(".jpg", "_300x300.jpg");
			}
			// Uses displayNoPlaceholder instead of displayImage, with the same url handling as
			// loadWithFlag.
			options.displayNoPlaceholder(view.getContext(), view, tag, FILE_URL + url, null, new ScaleTypeRefreshCallback(view, scaleType), false, null);
		}
	}

	public static void displayWithSprite(ImageView view, int tag, String url, ScaleType scaleType) {
		displayWithFetcher(spriteFetcher, view, tag, url, scaleType);
	}

	public static void displayCover(ImageView view, int tag, String url, ScaleType scaleType) {
		// Only null selects the default; the url is used as given, without FILE_URL.
		if (url == null) {
			plainOptions.setDefaultImage(view);
		} else {
			view.setTag(tag);
			plainOptions.displayImage(view.getContext(), view, tag, url, null, new ScaleTypeBitmapCallback(view, scaleType), false, null);
		}
	}

	public static void display(ImageView view, int tag, String url, String type) {
		// Same behaviour as displayAvatar: both delegate to displayThumbnail.
		displayThumbnail(view, tag, url, type);
	}

	public static void displayAvatar(ImageView view, int tag, String url, String type) {
		displayThumbnail(view, tag, url, type);
	}
}
