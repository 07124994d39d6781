/*
 * Pager adapter that builds one full-size page per image path and tears it down when the pager
 * drops it. A GIF path is shown through an HTML page in a WebView wrapped in a RelativeLayout. Any
 * other path gets a BrowseImageView that first shows an existing small variant file. It then swaps
 * in the full image when ImageLoader2 calls back through ImageLoadListener. destroyItem repeats
 * the GIF test on the stored path to know which of the two page shapes to remove and release.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.BitmapDrawableUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageLoader2;
import com.cybedor.diver.widget.BrowseImageView;
import com.cybedor.diver.widget.ImageBrowseViewpager;

import java.io.File;
import java.util.ArrayList;

public class ImageBrowseAdapter extends PagerAdapter
{
	private Context context;
	private ArrayList<String> imagePaths;
	private WebView webView;
	private int width;
	private int height;

	public ImageBrowseAdapter(Context context, ArrayList<String> imagePaths, ImageBrowseViewpager pager, int width, int height)
	{
		this.context = context;
		this.imagePaths = imagePaths;
		this.height = height;
		this.width = width;
	}

	@Override
	public int getCount()
	{
		return imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself, so a page matches its key only by
		// identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(View contain, int position)
	{
		return createPage(contain, position);
	}

	public View createPage(View contain, int position)
	{
		View view = null;
		String path = imagePaths.get(position);
		// A path that is not an existing file is mapped through DateUtils.getLocalPath before use.
		if (path != null && !new File(path).exists())
		{
			path = DateUtils.getLocalPath(path);
		}
		// This extension test picks the page type and must agree with the test in destroyItem, or
		// the casts there fail.
		if (path.endsWith(".gif"))
		{
			RelativeLayout layout = new RelativeLayout(context);
			LayoutParams params = new LinearLayout.LayoutParams(width, height);
			layout.setLayoutParams(params);
			view = layout;

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The WebView spans the width and is centered vertically in the page.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			webView = new WebView(context);
			webView.setLayoutParams(lp);
			webView.setBackgroundColor(context.getResources().getColor(R.color.upload_bg));
			// The image is loaded from a file URL inside a black page and centered horizontally.
			String data = "<HTML><body bgcolor='#000000'><div align='center'><IMG src='file://" + path + "'/></div></body></html>";
			webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
			layout.addView(webView);
			((ViewPager) contain).addView(layout);
		}
		else
		{
			BrowseImageView browseImageView = new BrowseImageView(context);
			browseImageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			browseImageView.setup(context, width, height);
			// The view id is set to the page position.
			browseImageView.setId(position);
			view = browseImageView;
			Bitmap bm = null;
			// Variant files are tried in a fixed order by replacing ".jpg" in the path. For
			// example, /x/a.jpg becomes /x/a_150x150.jpg, then /x/a_300x80.jpg, then
			// /x/a_300x300.jpg, and the first one that exists is decoded as a preview.
			if (new File(path.replace(".jpg", "_150x150.jpg")).exists())
			{
				bm = BitmapDrawableUtil.decodeFile(path.replace(".jpg", "_150x150.jpg"));
			}
			else if (new File(path.replace(".jpg", "_300x80.jpg")).exists())
			{
				bm = BitmapDrawableUtil.decodeFile(path.replace(".jpg", "_300x80.jpg"));
			}
			else if (new File(path.replace(".jpg", "_300x300.jpg")).exists())
			{
				bm = BitmapDrawableUtil.decodeFile(path.replace(".jpg", "_300x300.jpg"));
			}
			if (bm != null)
			{
				browseImageView.setImageBitmap(bm);
				browseImageView.setBitmap(bm);
			}
			ImageLoader2 imageLoader = new ImageLoader2();
			// The full image is requested with the unmapped stored path. ImageLoadListener
			// replaces the preview when the bitmap arrives.
			imageLoader.loadImage(context, imagePaths.get(position), new ImageLoadListener(this, browseImageView));
			((ViewPager) contain).addView(browseImageView);
		}
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{

		if (imagePaths.get(position).endsWith(".gif"))
		{
			RelativeLayout layout = (RelativeLayout) object;
			((ViewPager) container).removeView(layout);
			// The WebView is the layout's only child, so it sits at index 0. It is removed from
			// the layout before it is destroyed.
			WebView page = (WebView) layout.getChildAt(0);
			layout.removeView(page);
			page.destroy();
		}
		else
		{
			BrowseImageView child = (BrowseImageView) object;
			((ViewPager) container).removeView(child);
			// recycle releases the page's bitmap once the view has left the pager.
			child.recycle();
		}
	}
}
