/*
 * Background thread that sends the whole current user object to the update API. It posts the
 * response to the activity's handler with code 12, so the result is handled on the handler's
 * thread and not on this one.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Task used for upload signature
 * 
 */
class SignatureUploadThread extends Thread
{
    final EditSignatureActivity activity;

    SignatureUploadThread ( EditSignatureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run ( )
    {
        ResponseBean response = new UserRequest ( )
                .updateUserInfo ( TApplication.currentUser );
        HandlerUtil.sendMessage ( activity.handler,
                12, response );
    }
}
