/*
 * Chat row holder for GIF stickers. inflateView adds the GIF layout into the base holder's bubble
 * once per inflated view. createView, run on every bind, either plays a GIF file stored locally or
 * falls back to a remote image whose path is derived from the message name.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.GifView;

import java.io.File;

class GifViewHolder extends ChatItemHolder {
    private GifView gifView;
    private ImageView imageView;
    private View rootView;

    private View.OnClickListener clickListener = new GifClickListener(this);

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isMine) {
        View view = super.inflateView(adapter, isMine);
        rootView = View.inflate(context, R.layout.chat_item_row_gif, null);
        gifView = (GifView) rootView.findViewById(R.id.gif);
        imageView = (ImageView) rootView.findViewById(R.id.iv);
        this.bubbleLayout.addView(rootView);
        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "14", position + "");
        String name = message.getMessage();
        try {
            // The local file is the message name under AppConfig.gifDir with a .gif suffix.
            String filePath = AppConfig.gifDir + name + ".gif";
            if (new File(filePath).exists()) {
                gifView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                gifView.setGif(filePath);
                gifView.setOnClickListener(clickListener);
                this.bubbleLayout.setBackgroundColor(context.getResources().getColor(R.color.chat_item_bubble_bg));
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
                RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) this.bubbleLayout.getLayoutParams();
                // The bubble is sized to the GIF's layout size plus 20dp wide and 10dp tall. For
                // example, a 100 by 100 px GIF at density 2 gives a 140 by 120 px bubble.
                bubbleParams.width = imgParams.width + ScreenUtils.dpToPx(context, 20);
                bubbleParams.height = imgParams.height + ScreenUtils.dpToPx(context, 10);
                this.bubbleLayout.setLayoutParams(bubbleParams);
            } else {
                // Both views are hidden first, so a recycled row does not keep showing a previous
                // row's content when neither branch below applies.
                gifView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                // Example: "face/pack1/abc_smile" splits into [face, pack1, abc_smile], and
                // "abc_smile" into [abc, smile]. Together they give
                // "/upload/face/pack1/smile.gif", since File.separator is "/" on Android.
                if (name.indexOf("/") != -1 && name.indexOf("_") != -1) {
                    gifView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    String[] names = name.split("/");
                    String temp = names[names.length - 1];
                    String[] gifNames = temp.split("_");
                    String url = "/upload/face" + File.separator + names[names.length - 2] + File.separator + gifNames[gifNames.length - 1] + ".gif";
                    ImageDisplay.displayWithSizeView(imageView, this.position, url,
                            ImageView.ScaleType.CENTER_CROP, "2", null);
                }
            }

        } catch (Exception e) {
            // Exceptions, such as from a name with too few path segments, are printed; the views
            // keep whatever visibility was set before the failure.
            e.printStackTrace();
        }
    }
}
