/*
 * Back button for the image browser: it finishes the screen and reports RESULT_OK only when the
 * saved flag is true, which ImageCopyTask sets after a successful mode-0 copy.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;

class ImageBrowseBackListener implements View.OnClickListener
{
    final ImageBrowseActivity activity;

    ImageBrowseBackListener ( ImageBrowseActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        if(activity.saved) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish ( );
    }

}
