/*
 * Logs one download event: compute hands the channel id, channel name and extra text, in that
 * order, to UserLogRequest.addUserDownload and returns its ResponseBean.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.api.UserLogRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class ChannelStatTask extends BaseRequestTask {
    private final String channelKey;
    private final String channelName;
    private final String extra;

    /**
     * ChannelChecker passes an empty string as extraText.
     */
    ChannelStatTask(ChannelChecker channelChecker, String key, String value,
                    String extraText) {
        owner = channelChecker;
        channelKey = key;
        channelName = value;
        extra = extraText;
    }

    final ChannelChecker owner;

    @Override
    public ResponseBean compute() {
        return new UserLogRequest().addUserDownload(channelKey, channelName, extra);
    }

    @Override
    public void onSuccess(ResponseBean response) {

    }

    @Override
    public void onFailure(ResponseBean response) {

    }
}
