/*
 * Request task that sends one DeviceInfoBean to the server through
 * UserLogRequest.addUserOperation; the two callbacks only write a trace line.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.api.UserLogRequest;
import com.cybedor.diver.bean.DeviceInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class OperaSendTask extends BaseRequestTask {

    private final DeviceInfoBean opera;

    OperaSendTask(DeviceInfoBean opera) {
        this.opera = opera;
    }

    @Override
    public ResponseBean compute() {
        //访问服务器
        UserLogRequest ulr = new UserLogRequest();
        // The ResponseBean is returned as is, with no checks made here.
        return ulr.addUserOperation(opera);
    }

    @Override
    public void onSuccess(ResponseBean rsp) {
        CrashReporter.logTrace("getOpera发送成功");
    }

    @Override
    public void onFailure(ResponseBean rsp) {
        CrashReporter.logTrace("getOpera发送失败");
    }


}
