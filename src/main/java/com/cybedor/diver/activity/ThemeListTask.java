package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.VideoApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.VideoInfo;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of the theme's videos. Page 1 replaces what the screen shows, a later page is added
 * to it; on page 1 a first video flagged "1" is the pinned one, shown in the featured panel rather
 * than in the grid. A failed request gets the server's message.
 */
class ThemeListTask extends BaseRequestTask {

    final VideoThemeDetailsActivity activity;
    final String index, size, themeId;

    ThemeListTask(VideoThemeDetailsActivity activity, String index, String size, String themeId, boolean isShowLoading) {
        super(activity, isShowLoading ? activity.getString(R.string.loading_default) : "", true);
        this.activity = activity;
        this.index = index;
        this.size = size;
        this.themeId = themeId;
    }

    @Override
    public ResponseBean compute() {
        return new VideoApi().findThemeVideos(themeId, index, size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResponseBean result) {
        ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>((ArrayList<VideoInfo>) result.getObject());
        if ("1".equals(index)) {
            activity.featuredList.clear();
            activity.videoList.clear();
            activity.currentVideo = null;
            if (!videos.isEmpty() && "1".equals(videos.get(0).getFlag())) {
                activity.currentVideo = videos.get(0);
            }
        }
        activity.featuredList.addAll(videos);
        if (activity.currentVideo != null) {
            videos.remove(activity.currentVideo);
        }
        activity.videoList.addAll(videos);
        activity.videoAdapter.notifyDataSetChanged();
        activity.bindFeaturedVideo();
        // the empty state depends on the theme's end date: it is shown once the theme is there too
        if (activity.theme != null) {
            activity.updateViewState(!activity.videoList.isEmpty());
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        if (activity.pageIndex > 1 && ("" + activity.pageIndex).equals(index)) {
            activity.pageIndex--;
        }
        ToastUtil.show(activity, result.getInfo());
    }
}
