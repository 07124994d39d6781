/*
 * Downloads an image from a URL on the thread that runs it, decodes it to a Bitmap, and hands it
 * to the third-party auth activity through UIHandler as message 1. If the download or decode
 * throws, the error is only printed and the activity gets no message.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.mob.tools.utils.UIHandler;

import java.io.InputStream;
import java.net.URL;

class AvatarLoadRunnable implements Runnable {

    final ThirdPartyAuthActivity activity;
    private final String imageUrl;

    AvatarLoadRunnable(ThirdPartyAuthActivity thirdPartyAuthActivity, String url) {
        activity = thirdPartyAuthActivity;
        imageUrl = url;
    }

    @Override
    public void run() {
        InputStream imageStream = null;
        try {
            imageStream = new URL(imageUrl).openStream();
            Bitmap decodedBitmap = BitmapFactory.decodeStream(imageStream);
            Message imageMessage = new Message();
            imageMessage.what = 1;
            imageMessage.obj  = decodedBitmap;
            // The bitmap travels as the message's obj. decodeStream gives null for data it cannot
            // decode, and that null is still sent.
            UIHandler.sendMessage(imageMessage, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success and the failure path, and a failure to
            // close is ignored.
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
