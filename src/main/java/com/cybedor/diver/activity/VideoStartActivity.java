/*
 * Plays one video whose path comes in the launch intent, inside a square area as wide as the
 * screen. initExtras reads the video path and theme title. initViews sizes the container, and
 * initData points the VideoView at the path and starts playback. initListeners hands container,
 * button and hint clicks and playback completion to separate listener objects that each receive
 * this activity. executeVideoTask runs a VideoStartTask through TaskExecutor with a processing
 * message. Fields without the private modifier are visible to those listener and task classes in
 * the same package.
 */
package com.cybedor.diver.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

public class VideoStartActivity extends BaseActivity {

    private TitleView titleView;
    private RelativeLayout container;
    private Button playButton;
    private TextView hintText;
    VideoView videoView;
    ImageView coverImage;

    String videoPath;
    String themeTitle;

    final void executeVideoTask() {
        TaskExecutor.execute(new VideoStartTask(this, this, getString(R.string.request_data_processing), true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_start;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        videoView = (VideoView) findViewById(R.id.videoView);
        playButton = (Button) findViewById(R.id.playButton);
        hintText = (TextView) findViewById(R.id.hintText);
        container = (RelativeLayout) findViewById(R.id.container);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        // The cast requires the container's parent to be a LinearLayout. Width and height are both
        // set to the display width, so the video area is square, for example 1080 by 1080 pixels
        // on a 1080-pixel-wide display.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        lp.height = getWindowManager().getDefaultDisplay().getWidth();
        container.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.video));
        // videoPath must already be set by initExtras. It stays null when the intent had no
        // extras, and it becomes the empty-string default when the key is missing.
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void initListeners() {
        container.setOnClickListener(new ContainerClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        hintText.setOnClickListener(new HintClickListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));

    }

    @Override
    protected void initExtras() {
        super.initExtras();
        if (getIntent().getExtras() != null) {
            // The keys are string resources, so the sending screen must put its extras under those
            // same resource strings.
            videoPath = getIntent().getExtras().getString(getString(R.string.videoPath), "");
            themeTitle = getIntent().getExtras().getString(getString(R.string.themeTitle), "");
        }
    }
}
