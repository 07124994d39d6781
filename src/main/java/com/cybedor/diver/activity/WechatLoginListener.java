/*
 * Click handler for WeChat login. It fetches the ShareSDK platform registered under Wechat.NAME
 * and hands it to authorizePlatform only when the platform reports its client valid.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.Toast;

import com.cybedor.diver.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class WechatLoginListener implements View.OnClickListener
{
    final EverLoginActivity activity;

    WechatLoginListener ( EverLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        Platform platform = ShareSDK.getPlatform ( Wechat.NAME );
        // When the client is invalid, a short toast explains the problem and the method returns
        // before any authorization starts.
        if ( !platform.isClientValid ( ) )
        {
            Toast.makeText ( activity,
                    activity.getText ( R.string.toast_wechat_not_installed ),
                    Toast.LENGTH_SHORT ).show ( );
            return;
        }
        activity.authorizePlatform ( platform );
    }

}
