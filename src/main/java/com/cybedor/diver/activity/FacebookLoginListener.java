/*
 * Click handler that fetches the ShareSDK platform registered under Facebook.NAME and hands it to
 * the login activity's authorizePlatform method.
 */
package com.cybedor.diver.activity;

import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

class FacebookLoginListener implements View.OnClickListener
{
    final EverLoginActivity activity;

    FacebookLoginListener ( EverLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        Platform platform = ShareSDK.getPlatform ( Facebook.NAME );
        activity.authorizePlatform ( platform );
    }

}
