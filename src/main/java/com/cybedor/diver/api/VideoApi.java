package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.ThemeInfo;
import com.cybedor.diver.bean.VideoInfo;

import java.util.HashMap;

/**
 * The video themes the theme details screen shows: a theme and, page by page, its videos.
 */
public class VideoApi {

    /** One page (1 the first) of the theme's videos; the answer's object is the list of videos. */
    public ResponseBean findThemeVideos(String themeId, String page, String rows) {
        HashMap<String, String> params = ApiClient.buildParams("videoOutService.findThemeVideos");
        params.put("theme_id", themeId);
        params.put("page", page);
        params.put("rows", rows);
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (ApiClient.RESPONSE_SUCCESS.equals(bean.getStatus())) {
            BaseBean.dispatchBeanByKey(bean, VideoInfo.class, "datalist");
        }
        return bean;
    }

    /** The answer's object is the theme. */
    public ResponseBean findTheme(String themeId) {
        HashMap<String, String> params = ApiClient.buildParams("videoOutService.findTheme");
        params.put("id", themeId);
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (ApiClient.RESPONSE_SUCCESS.equals(bean.getStatus())) {
            BaseBean.dispatchBean(bean, ThemeInfo.class);
        }
        return bean;
    }
}
