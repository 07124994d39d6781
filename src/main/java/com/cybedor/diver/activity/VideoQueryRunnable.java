/*
 * Loads every video in the external MediaStore into the activity's videoItems, one TimedItemBean
 * per row, then sends message 1 to selectHandler so the list refreshes. The bean fields are
 * reused: id, display name, file path in title, width in priority, height in status, and duration
 * in ms in time.
 */
package com.cybedor.diver.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.cybedor.diver.bean.TimedItemBean;

class VideoQueryRunnable implements Runnable {
    final VideoNewSelectActivity activity;

    VideoQueryRunnable(VideoNewSelectActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The query asks for all columns, with no filter and the default sort order. A null cursor
        // skips both the loading and the refresh message.
        Cursor cursor = this.activity.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor != null) {
            while(cursor.moveToNext()) {
                TimedItemBean item = new TimedItemBean();
                long id = cursor.getLong(cursor.getColumnIndex("_ID"));
                item.setId(id);
                String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                item.setName(displayName);
                String data = cursor.getString(cursor.getColumnIndex("_data"));
                item.setTitle(data);
                int width = cursor.getInt(cursor.getColumnIndex("width"));
                item.setPriority(width);
                int height = cursor.getInt(cursor.getColumnIndex("height"));
                item.setStatus(height);
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                item.setTime(duration);
                this.activity.videoItems.add(item);
            }
            // The cursor is closed before the message is sent; items are added on this thread
            // while the handler reads them on its own.
            cursor.close();

            Message message = this.activity.selectHandler.obtainMessage();
            message.what = 1;
            this.activity.selectHandler.sendMessage(message);
        }

    }
}
