/*
 * Shows a QR code built from a record id, sizing both the code image and the image behind it from
 * the screen width.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.WriterException;
import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.BaseCustomLayout;
import com.zxing.encoding.QrCodeEncoder;

public class QrCodeView extends BaseCustomLayout {
    private ImageView qrImageView;

    public QrCodeView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        qrImageView = (ImageView) contentView.findViewById(R.id.qr_image_view);
    }

    public void showQrCode(String contentString) {
        // Null or empty content leaves the view unchanged.
        if (!TextUtils.isEmpty(contentString)) {
            try {
                // The content is prefixed and then encoded at size 250. The bitmap is built before
                // anything else, so if encoding throws WriterException no layout changes and the
                // stack trace is only printed.
                Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode("DIVER_RECODE_ID:" + contentString, 250);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrImageView
                        .getLayoutParams();
                // The side of the square is the screen width minus 150dp. On a 1080px-wide screen
                // where 150dp is 450px, the code is 630px square. The parent of the image must be
                // a RelativeLayout for this cast to work.
                layoutParams.width = ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dpToPx(context, 150);
                layoutParams.height = ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dpToPx(context, 150);
                qrImageView.setLayoutParams(layoutParams);

                ImageView backImageView = (ImageView) contentView.findViewById(R.id.qr_back_view);
                RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backImageView
                        .getLayoutParams();
                // The back image uses width minus 75dp and height minus 82dp, so it is larger than
                // the code in both directions.
                backParams.width = ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dpToPx(context, 75);
                backParams.height = ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dpToPx(context, 82);
                backImageView.setLayoutParams(backParams);

                qrImageView.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_qrcode;
    }

}
