/*
 * Downloads one GIF on the calling thread and reports a success to the owning GifItem's handler as
 * a message with what 0 and the saved path. A download that fails or throws is only logged and
 * sends nothing, so the item stays without a GIF.
 */
package com.cybedor.diver.adapter;

import android.os.Message;

import com.cybedor.diver.util.HttpRequester;

class GifDownloadTask implements Runnable {
    final GifItem owner;
    private final String url;
    private final String path;

    GifDownloadTask(final GifItem item, final String url, final String path) {
        super();
        owner = item;
        this.url = url;
        this.path = path;
    }


    @Override
    public void run() {
        boolean succeed = false;
        Message msg = new Message();

        try {
            HttpRequester requester = new HttpRequester();
            succeed = requester.downloadFile(url, path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (succeed) {
            msg.what = 0;
            msg.obj = path;
            owner.handler.sendMessage(msg);
        }
    }

}
