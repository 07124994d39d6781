/*
 * Maps an operation code to a DeviceInfoBean through DiveCategoryFactory and hands it to
 * FixedTaskExecutor inside an OperaSendTask.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.bean.DeviceInfoBean;
import com.cybedor.diver.config.DiveCategoryFactory;
import com.cybedor.diver.task.FixedTaskExecutor;

public class OperaSubmitter {


    public static void submit(String opera) {
        DeviceInfoBean opr = DiveCategoryFactory.categoryFromCode(opera);
        //发送
        FixedTaskExecutor.execute(new OperaSendTask(opr));
    }
}
