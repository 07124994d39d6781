/*
 * Click handler that fetches the ShareSDK platform registered under SinaWeibo.NAME and hands it to
 * the login activity's authorizePlatform method.
 */
package com.cybedor.diver.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

class SinaWeiboLoginListener implements View.OnClickListener
{
    final EverLoginActivity activity;

    SinaWeiboLoginListener ( EverLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        Platform platform = ShareSDK.getPlatform ( SinaWeibo.NAME );
        activity.authorizePlatform ( platform );
    }
}
