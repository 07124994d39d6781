/*
 * Handles the upload result message 20 that PhotoSelectSubmitThread sends. It closes the progress
 * dialog, then either shows send_fail or returns the uploaded path and the trimmed note to the
 * caller with RESULT_OK and finishes. Any other code is ignored.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;

class PhotoSelectHandler extends Handler {
	
	final PhotoSelectActivity activity;
	
	PhotoSelectHandler(PhotoSelectActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20:
            	DialogUtil.dismissDialog();
            	// An empty result string is treated as a failed upload; msg.obj must be non-null
            	// because toString is called on it.
            	if(TextUtils.isEmpty(msg.obj.toString())){
            		ToastUtil.show(activity, activity.getString(R.string.send_fail));
            	}else{
            		Intent intent = new Intent();
                    intent.putExtra(activity.getString(R.string.key_img_path), msg.obj.toString());
                    intent.putExtra(activity.getString(R.string.key_notice), activity.editText.getText().toString().trim());
                    // setResult comes before finish so the caller receives these extras.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
            	}
                break;
        }
    }
}
