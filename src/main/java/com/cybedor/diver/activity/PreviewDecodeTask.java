package com.cybedor.diver.activity;

import com.cybedor.diver.util.BitmapDrawableUtil;

/**
 * Compresses each of the comma-separated pictures in url and posts their new paths, comma-separated,
 * as message 0 to resultHandler.
 */
class PreviewDecodeTask implements Runnable{
	
	final ImageBrowsePreviewActivity activity;
	private final String url;
	
	PreviewDecodeTask(ImageBrowsePreviewActivity activity, String url){
		this.activity= activity;
		this.url= url;
	}
	@Override
	public void run() {
		BitmapDrawableUtil bitmapDrawableUtil = new BitmapDrawableUtil();
		String paths = bitmapDrawableUtil.process(url);
		activity.resultHandler.obtainMessage(0, paths).sendToTarget();			
	}
}
