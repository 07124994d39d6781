package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LocaleUtil;

class ExitDialogClickListener implements android.view.View.OnClickListener
{
    final WelcomeActivity activity;

    ExitDialogClickListener( WelcomeActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View v )
    {
        // Saves the current language under the cached cookie name and value before closing.
        CacheStore.saveValue( activity, activity.getString( R.string.cache_cookie_name ), Context.MODE_PRIVATE, activity.getString( R.string.cache_cookie_value ), LocaleUtil.getLanguage() );
        activity.finish();
    }
}
