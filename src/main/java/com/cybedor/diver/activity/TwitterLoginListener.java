/*
 * Click handler that fetches the ShareSDK platform registered under Twitter.NAME and hands it to
 * the login activity's authorizePlatform method.
 */
package com.cybedor.diver.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

class TwitterLoginListener implements View.OnClickListener
{
    final EverLoginActivity activity;

    TwitterLoginListener ( EverLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        Platform platform = ShareSDK.getPlatform ( Twitter.NAME );
        activity.authorizePlatform ( platform );
    }

}
