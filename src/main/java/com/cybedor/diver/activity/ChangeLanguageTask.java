package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.LanguageBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CacheStore;

import java.util.Locale;

/**
 * Switches the app to the language the language screen chose ("zh", "en" or "zh_TW"), then starts
 * it again from the loading screen, as the settings screen does for its own language choice.
 */
class ChangeLanguageTask extends BaseRequestTask {
    final SettingLanguageActivity activity;
    private final LanguageBean language;

    ChangeLanguageTask(SettingLanguageActivity activity, Context context, String message, boolean cancelable, LanguageBean language) {
        super(context, message, cancelable);
        this.activity = activity;
        this.language = language;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean result = new ResponseBean();
        result.setStatus(ApiClient.RESPONSE_SUCCESS);
        return result;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        // The choice is kept where the settings screen keeps its own (1 simplified Chinese,
        // 2 English), which every screen applies when it opens; traditional Chinese has no value there.
        if (activity.getString(R.string.language_traditional).equals(language.getLanguage())) {
            config.locale = Locale.TRADITIONAL_CHINESE;
        } else if (activity.getString(R.string.language_english).equals(language.getLanguage())) {
            config.locale = Locale.ENGLISH;
            CacheStore.putInt(activity, activity.getString(R.string.spkey_file_config), 0, activity.getString(R.string.spkey_value_language), 2);
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
            CacheStore.putInt(activity, activity.getString(R.string.spkey_file_config), 0, activity.getString(R.string.spkey_value_language), 1);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        TApplication.finishAllActivities();
        activity.sendBroadcast(new Intent().setAction("com.cybedor.diver.activity.Setting.ChangeLanguage"));
    }

    @Override
    public void onFailure(ResponseBean result) {
        // compute() does not fail: the switch is local.
    }
}
