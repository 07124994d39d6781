/*
 * Plays a local video file whose path arrives as a string intent extra. initExtras must store
 * videoPath before initListeners runs, because new File(videoPath) needs a non-null path. Playback
 * starts at once with a MediaController attached, and the title bar gets a title and a back
 * button.
 */
package com.cybedor.diver.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

import java.io.File;

public class PlayVideoActivity extends BaseBroadcastActivity {
    private TitleView titleView;
    private VideoView videoView;

    private String videoPath;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) super.findViewById(R.id.title);
        videoView = (VideoView) super.findViewById(R.id.video);
    }


    @Override
    protected void initListeners() {
        titleView.setTitle(R.string.video_tile);
        File file = new File(videoPath);
        Uri uri = Uri.fromFile(file);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.requestFocus();
    }

    @Override
    protected void initData() {
        titleView.showBackButton();
    }

    @Override
    protected void initExtras() {
        // The key comes from a string resource; a missing extra leaves videoPath null.
        videoPath = getIntent().getStringExtra(getString(R.string.intent_extra_data_string));
    }
}
