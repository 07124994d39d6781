package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.VideoApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.ThemeInfo;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads the theme the screen was opened with by id and shows its details; a failed request gets
 * the server's message.
 */
class ThemeLoadTask extends BaseRequestTask {

    final VideoThemeDetailsActivity activity;

    ThemeLoadTask(VideoThemeDetailsActivity activity) {
        super(activity, activity.getString(R.string.loading_default), true);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        return new VideoApi().findTheme(activity.themeId);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        activity.theme = (ThemeInfo) result.getObject();
        activity.bindThemeDetails();
        activity.updateViewState(!activity.videoList.isEmpty());
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
