/*
 * Clickable span in the registration screen's text. Tapping it opens RegisterStatementActivity
 * through ActivityNavigator, using the held registration activity as the starting context.
 */
package com.cybedor.diver.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class RegisterAgreementSpan extends ClickableSpan {
    final RegisterActivity activity;

    RegisterAgreementSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ActivityNavigator.startActivity(this.activity, RegisterStatementActivity.class);
    }
}
