/*
 * Dialog dismiss listener tied to an ActivityDetailsActivity; its onDismiss body is empty, so
 * closing the dialog runs no further work.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener
{
    final ActivityDetailsActivity activity;

    ActivityDismissListener ( ActivityDetailsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss ( DialogInterface dialog )
    {

    }
}
