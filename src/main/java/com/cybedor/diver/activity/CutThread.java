/*
 * Runs VideoNewCutActivity.runCut(path) on its own thread; any exception from it is caught and the
 * thread ends without reporting it.
 */
package com.cybedor.diver.activity;

class CutThread extends Thread {
    final VideoNewCutActivity activity;
    private final String path;

    CutThread(VideoNewCutActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        try {
            this.activity.runCut(this.path);
        } catch (Exception e) {
        }

    }
}
