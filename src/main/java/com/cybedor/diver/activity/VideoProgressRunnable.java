package com.cybedor.diver.activity;

class VideoProgressRunnable implements Runnable {

    final VideoNewActivity activity;

    VideoProgressRunnable(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public void run() {
        if (activity.deleteButton.isShown()) {
            activity.deleteButton.setVisibility(8);
        } else {
            activity.deleteButton.setVisibility(0);
        }
        activity.handler.postDelayed(activity.tickRunnable, 500L);
    }
}
