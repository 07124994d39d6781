/*
 * Makes a clickable text span that, when tapped, closes the owning start screen with the exit
 * animation pair.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickableSpan extends ClickableSpan {

    AgreementClickableSpan(AuthenticationStartActivity authenticationStartActivity) {
        super();
        activity = authenticationStartActivity;
    }

    public void onClick(View view) {
        activity.finish();
        // Called after finish(), so this pair replaces the default closing transition.
        activity.overridePendingTransition(R.anim.exit_enter, R.anim.exit_exit);
    }

    final AuthenticationStartActivity activity;
}
