/*
 * Polls a ProgressCalculator reading vk.log in VIDEO_DIR every 500 ms and copies each percentage
 * into the activity's progress dialog, if there is one.
 */
package com.cybedor.diver.activity;

import com.netcompss.ffmpeg4android.ProgressCalculator;

import com.cybedor.diver.config.AppConfig;

class ProgressThread extends Thread {
    ProgressCalculator calculator;
    final VideoNewCutActivity activity;

    ProgressThread(VideoNewCutActivity activity) {
        this.calculator = new ProgressCalculator(new StringBuilder(String.valueOf(AppConfig.VIDEO_DIR)).append("vk.log").toString());
        this.activity = activity;
    }

    public void run() {
        try {
            while(true) {
                sleep(500L);
                int progress = this.calculator.calcProgress();
                // A reading of 0 is skipped. A reading of 100 resets the calculator for the next
                // run and ends the loop.
                if (progress != 0 && progress < 100) {
                    if (this.activity.progressDialog != null) {
                        this.activity.progressDialog.setProgress(progress);
                    }
                } else if (progress == 100) {
                    this.calculator.initCalcParamsForNextInter();
                    break;
                }
            }
        } catch (Exception e) {
        }

    }
}
