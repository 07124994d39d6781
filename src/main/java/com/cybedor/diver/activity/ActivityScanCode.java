/*
 * QR code screen with a title bar, a result text, an input field and a preview image. Its scan and
 * generate buttons hand off to listener classes. Any result that comes back with RESULT_OK has its
 * "result" string extra shown in the result text.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

/**
 * @description: 二维码界面
 */
public class ActivityScanCode extends BaseBroadcastActivity {

    /* UI */
    protected TitleView titleView;
    private TextView resultView;
    EditText inputField;
    ImageView previewImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scancode;
    }

    /* Initial views, must have */
    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);

        resultView = (TextView) findViewById(R.id.scancode_result_textview);
        inputField = (EditText) findViewById(R.id.scancode_content_edittext);
        previewImage = (ImageView) findViewById(R.id.scancode_preview_imageview);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.qr_code));
    }

    @Override
    protected void initData() {
        // The two buttons are looked up only to attach their listeners, so they are not kept as
        // fields.
        titleView.showBack();
        ((Button) findViewById(R.id.scancode_scan_button)).setOnClickListener(new ScanCodeFirstListener(this));
        ((Button) findViewById(R.id.scancode_generate_button)).setOnClickListener(new ScanCodeGenerateListener(this));
    }

    @Override
    // 二维码返回结果回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, since only the result code is checked; a cancelled scan
        // leaves the previous text in place.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            resultView.setText(scanResult);

        }
    }

}
