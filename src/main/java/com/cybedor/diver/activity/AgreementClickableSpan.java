package com.cybedor.diver.activity;

import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickableSpan extends ClickableSpan {

    AgreementClickableSpan(AuthenticationStartActivity authenticationStartActivity) {
        super();
        activity = authenticationStartActivity;
    }

    public void onClick(View view) {
        // finish comes first; overridePendingTransition then sets the animations for that finish.
        activity.finish();
        activity.overridePendingTransition(2130968583, 2130968584);
    }

    final AuthenticationStartActivity activity;
}
