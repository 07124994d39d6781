/*
 * Receives download results on the Looper of the thread that created it and hands the saved file
 * path to the owner's GifView.
 */
package com.cybedor.diver.adapter;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class GifHandler extends Handler {
    final GifItem owner;

    GifHandler(final GifItem item) {
        super();
        owner = item;
    }


    @Override
    public void handleMessage(Message msg) {
        // Only code 0, which GifDownloadTask sends, is handled. The file is checked again here so
        // a path with no file is skipped instead of being passed to setGif.
        switch (msg.what) {
            case 0:
                String path = (String) msg.obj;
                File file = new File(path);
                if (file.exists()) {
                    owner.gifView.setGif(path);
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
