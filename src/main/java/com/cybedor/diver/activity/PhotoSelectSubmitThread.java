package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.util.BitmapDrawableUtil;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Thread that joins the paths of the checked items in activity.album into a comma-separated
 * string, uploads that string, and posts the returned string as message 20.
 */
class PhotoSelectSubmitThread extends Thread {

	final PhotoSelectActivity activity;
	
	PhotoSelectSubmitThread(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String images="";
        //如果选择多张图片的话，上传的字符串为图片1,图片2,……图片n
        for (int i = 0; i < activity.album.getBitList().size(); i++) {
            // The first checked path starts the string and later ones get a leading comma, so
            // a.jpg then c.jpg gives "a.jpg,c.jpg"; with nothing checked, upload receives "".
            if (activity.album.getBitList().get(i).isCheck()) {
                if (TextUtils.isEmpty(images))
                    images += activity.album.getBitList().get(i).getPhotoPath();
                else
                    images += "," + activity.album.getBitList().get(i).getPhotoPath();
            }
        }
        //将返回的字符串，为请求参数传给下一个界面
        BitmapDrawableUtil bitmapDrawableUtil = new BitmapDrawableUtil();
        String result = bitmapDrawableUtil.upload(images);
        // PhotoSelectHandler treats an empty result as a failure.
        HandlerUtil.sendMessage(activity.handler, 20, result);
	}
	
}
