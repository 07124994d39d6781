package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QR code capture screen (the camera scanner), which can't be had here. Instead of
 * scanning, it returns the code given in its starting Intent's extra "code" as the scan result,
 * under the key "result" that its callers read; with no code given it returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String EXTRA_CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code != null) {
            Intent result = new Intent();
            result.putExtra("result", code);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
