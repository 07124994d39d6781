/*
 * Chat row for an image or GIF message: inflateView adds the media layout to the bubble once, and
 * createView fills it each time a message is bound. Content ending in .gif goes to the GifView,
 * taken from external storage, from the local cache, or from a background download that GifHandler
 * finishes on its own thread. Anything else goes through loadImage at a fixed width, with an
 * optional caption. A tap on the row opens the image browser through RetryClickListener.
 */
package com.cybedor.diver.adapter;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.GifView;

import java.io.File;

/**
 * Image or GIF Message
 */
@SuppressWarnings("deprecation")
class GifItem extends ChatItemHolder {
    GifView gifView;
    ImageView image;
    TextView text;
    private View container;
    private RelativeLayout mediaLayout;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * constructs this item; GifDownloadTask sends its results through it.
     */
    Handler handler = new GifHandler(this);
    View.OnClickListener itemClickListener = new RetryClickListener(this);

    public GifItem() {}

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isSelf) {
        View view = super.inflateView(adapter, isSelf);

        container = View.inflate(context,
                R.layout.chat_send_image_view, null);
        container.setOnClickListener(itemClickListener);

        mediaLayout = (RelativeLayout) container.findViewById(R.id.media_layout);
        gifView = (GifView) container.findViewById(R.id.mediaView);
        image = (ImageView) container.findViewById(R.id.imageView);
        text = (TextView) container.findViewById(R.id.text);

        bubbleLayout.addView(container);

        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "3", position + "");

        // The .gif test looks at the whole content string and is case-sensitive, so a name ending
        // in .GIF goes to the image branch.
        if (message.getContent().endsWith(".gif")) {
            gifView.setVisibility(View.VISIBLE);
            mediaLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams gifParams = (RelativeLayout.LayoutParams) gifView
                    .getLayoutParams();
            gifParams.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

            // Content that contains the external storage path anywhere, not only at its start, is
            // treated as a local file and played directly.
            int index = message.getContent().indexOf(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath());
            if (index != -1) {
                gifView.setGif(message.getContent());
            } else {
                // The cache path built from the content is also the download target. A finished
                // download is therefore found here on the next bind and not fetched again.
                String path = DateUtils.toCachePath(message.getContent());
                File file = new File(path);
                if (file.exists()) {
                    gifView.setGif(path);
                } else {
                    // The content is appended to the file host, so it must begin with the path part
                    // of the URL.
                    String url = System.getProperty("diver.file.url", "http://file.media-host.example") + message.getContent();
                    downloadGif(url, path);
                }
            }
        } else {

            gifView.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image
                    .getLayoutParams();
            params.width = ScreenUtils.dpToPx(context, 150);

            String path = message.getContent().replace(AppConfig.URL_PREFIX_FROM, AppConfig.URL_PREFIX_TO);
            loadImage(image, path);

            if (!TextUtils.isEmpty(message.getExtra())) {
                text.setVisibility(View.VISIBLE);
                text.setText(message.getExtra());
            } else {
                text.setVisibility(View.GONE);
            }

            dataSource.notifyDataSetChanged();
        }

    }

    /**
     * Each call starts its own thread, and nothing here records whether a download for the same
     * path is already running.
     */
    private void downloadGif(final String url, final String path) {
        Thread downloadThread = new Thread(
                new GifDownloadTask(this, url, path));

        downloadThread.start();
    }

}
