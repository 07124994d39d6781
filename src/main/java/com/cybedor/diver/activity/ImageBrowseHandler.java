/*
 * Runs on the handler's thread and turns image copy results into toasts. The what codes are 10 for
 * a saved image, 11 for a failed save, and 16 for a ready-made message carried in obj.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Image browse handler
 * 
 */
class ImageBrowseHandler extends Handler
{
    final ImageBrowseActivity activity;

    ImageBrowseHandler ( ImageBrowseActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage ( Message msg )
    {
        // ImageCopyTask sends 10 and 11 in mode 0 and 16 in any other mode. Other codes are
        // ignored.
        switch ( msg.what )
        {
            // copy image success
            case 10:
                ToastUtil.showToast ( activity,
                        activity.getString ( R.string.save_success ) );
                break;

            // copy image error
            case 11:
                ToastUtil.showToast ( activity,
                        activity.getString ( R.string.save_fail ) );
                break;
            case 16:
                // For code 16, obj holds the already formatted success or failure text, so it is
                // shown as is.
                String info = msg.obj.toString ( );
                ToastUtil.showToast ( activity , info);
                break;
        }
    }
}
