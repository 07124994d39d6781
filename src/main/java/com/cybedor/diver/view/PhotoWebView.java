/*
 * Composite photo card that inflates one layout holding a touch-ignoring web view, a clickable
 * image, a bitmap image, an overlay and a top icon. A caller either shows a picture through
 * setImage, or gets an img snippet from buildImgHtml and passes it to loadHtml, which hides the
 * bitmap view. buildImgHtml resizes the web area with the current scale first, so setScale has to
 * come before it to change the height. Click handling goes on the image view, because the web view
 * ignores touches. The adapter and web view methods only forward to DisplayHelper.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.h.DisplayHelper;
import com.cybedor.diver.l.BitmapCache;
import com.cybedor.diver.l.DisplayUtils;
import com.cybedor.diver.l.FileUtil;
import com.cybedor.diver.l.ImageLoader;
import com.cybedor.diver.l.LanguageUtil;

import java.io.File;

public class PhotoWebView extends RelativeLayout{

	private NoClickWebView webView;
	private ImageView imageView;
	private Context context;
	private ImageView bitmapView;
	private ImageView overlayView;
	private RelativeLayout container;
	private ImageView topIcon;
	
	/**
	 * Height-to-width ratio used by adjustSize; at 0.75 on a 1080px-wide screen, with 15dp taken
	 * as 45px, the height is 810 + 45 = 855px.
	 */
	private float scale = 0.75f;
	
	public PhotoWebView(Context context) {
		this(context,null);
	}
	
	public PhotoWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Both shorter constructors chain here, so initView runs exactly once per instance.
	 */
	public PhotoWebView(Context context, AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with no parent and attached afterwards by addView, so the root's layout_
		// attributes in the XML are not applied.
		View view = View.inflate(context, R.layout.view_photo_web, null);
		
		container = (RelativeLayout)view.findViewById(R.id.webContainer);
		webView = (NoClickWebView) view.findViewById(R.id.webview);
		imageView = (ImageView) view.findViewById(R.id.web_image);
		bitmapView = (ImageView)view.findViewById(R.id.imageView);
		overlayView = (ImageView)view.findViewById(R.id.overlay);
		topIcon = (ImageView)view.findViewById(R.id.topImage);
		// The web view drops touches anyway; taps are meant for the listeners set on imageView.
		webView.setClickable(false);
		
		WebSettings webSettings = webView.getSettings();
		webView.setBackgroundColor(2);// 设置背景颜色 透明
		webSettings.setJavaScriptEnabled(true); // 运行HTML的时候打开JS
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Passing true also removes the disk cache, so each instance starts without cached pages.
		webView.clearCache(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 可以提高渲染的优先级 
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(false);
		addView(view);
	}
	
	/**
	 * Returns null when neither the reduced file nor the full file exists or has content; callers
	 * must check, since loadHtml calls toString on the builder.
	 */
	public StringBuilder buildImgHtml(String imageUrl) {
		
		adjustSize();
		
		File cache = null;
		StringBuilder builder = null;
		String path = FileUtil.getLocalPath(imageUrl);
		// String.replace changes every dot, so "/data/pic.jpg" becomes "/data/pic_300x80.jpg", and
		// any dot earlier in the path is changed too.
		String path_300 = path.replace(".", "_300x80.");
		cache =  new File(path_300);
		File file = new File(path);
		if(cache.exists() && cache.length() > 0){
			builder = new StringBuilder();
			builder.append("<img  style=\"width:100%;height:auto\" src=\"file:///"+path_300+"\"/> <body/>");
		} else if(file.exists() && file.length() > 0){
			builder = new StringBuilder();
			builder.append("<img  style=\"width:100%;height:auto\" src=\"file:///"+path+"\"/>");
		}
		return builder;
	}
	
	/**
	 * Container and web view get the same size: screen width plus 15dp by screen width times scale
	 * plus 15dp; the container's parent must supply LinearLayout params or the cast throws.
	 */
	public void adjustSize(){
			int maxWidth = DisplayUtils.getScreenWidth(context);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
			layoutParams.width = DisplayUtils.dip2px(context, 15.0F) + maxWidth;
			layoutParams.height = (int) (maxWidth*scale)+DisplayUtils.dip2px(context, 15.0F);
			container.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
			params.width = DisplayUtils.dip2px(context, 15.0F) + maxWidth;
			params.height = (int) (maxWidth*scale)+DisplayUtils.dip2px(context, 15.0F);
			webView.setLayoutParams(params);
	}
	
	public void showWebView(int position,String link,WebView web,boolean ignoreTop,boolean ignoreType){
		DisplayHelper.showWebView(position, link, web, ignoreTop, ignoreType);
	}
	
	/**
	 * This and setOnPhotoWebViewClickListener set the same view's listener, so the last call wins.
	 */
	public void setPhotoClick(Context context,String content) {
		imageView.setOnClickListener(new ImageClickListener(this, content, context));
	}
	
	public void showInAdapter(BaseAdapter adapter,int position,String link){
		DisplayHelper.showInAdapter(adapter, position, link);	
	}
	
	public void showInAdapterWithFlag(BaseAdapter adapter,int position,String link,boolean needTopFlag){
		DisplayHelper.showInAdapterWithFlag(adapter, position, link, needTopFlag);
	}
	
	/**
	 * A cache hit is shown center-cropped; on a miss ImageLoader shows the image at path, using
	 * defaultResId as its default, with the scale type left as it was.
	 */
	public void setImage(String path,int defaultResId){
		bitmapView.setVisibility(View.VISIBLE);
		Bitmap bitmap = BitmapCache.get(path);
		if(null != bitmap){
			bitmapView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bitmapView.setImageBitmap(bitmap);
		} else {
			ImageLoader.displayImage(bitmapView, path, defaultResId);
		}
	}

	/**
	 * The flag only toggles the overlay; the HTML is loaded with a null base URL, and its images
	 * use absolute file URLs.
	 */
	public void loadHtml(StringBuilder builder,boolean flag){
		bitmapView.setVisibility(View.GONE);
		if(flag){
			overlayView.setVisibility(View.VISIBLE);
		} else {
			overlayView.setVisibility(View.GONE);
		}
		webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
	}
	
	public NoClickWebView getWebView(){
		return webView;
	}
	
	public void setOnPhotoWebViewClickListener(OnPhotoClickListener listener){
		imageView.setOnClickListener(new PhotoClickListenerAdapter(this, listener));
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	/**
	 * Only "1" shows the icon: the Chinese drawable when the language is "zh", the English one for
	 * any other language.
	 */
	public void setToTop(String topType){
		if("1".equals(topType)){
			topIcon.setVisibility(View.VISIBLE);
			if(LanguageUtil.getLanguage().equals("zh")){
				topIcon.setImageResource(R.drawable.home_icon_text);
			} else {
				topIcon.setImageResource(R.drawable.home_icon_en);
			}
		} else {
			topIcon.setVisibility(View.GONE);
		}
	}
	
}
