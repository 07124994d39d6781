/*
 * Save button on the signature editor. It trims the text, rejects anything longer than 30
 * characters with a toast, and otherwise passes the trimmed text to saveSignature.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class SignatureSubmitListener implements View.OnClickListener
{
    final EditSignatureActivity activity;

    SignatureSubmitListener ( EditSignatureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        // get text
        String signature = activity.signatureEdit.getText ( ).toString ( )
                .trim ( );
        // validate
        if ( signature.length ( ) > 30 )
        {
            ToastUtil.showToast ( activity,
                    activity.getString ( R.string.edit_sign_info ) );
        }
        else
        {
            // submit params
            activity.saveSignature ( signature );
        }
    }

}
