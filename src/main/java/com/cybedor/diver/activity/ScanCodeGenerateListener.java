/*
 * Generates a QR code bitmap from the input text with QrCodeGenerator and shows it in
 * previewImage; empty text or a WriterException produces a toast instead.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.zxing.encode.QrCodeGenerator;

class ScanCodeGenerateListener implements View.OnClickListener {

	final ActivityScanCode activity;
	
	ScanCodeGenerateListener(ActivityScanCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
            String content = activity.inputField.getText().toString();
            // Only an exact empty string is refused; the text is not trimmed, so " " is still
            // encoded.
            if (!content.equals("")) {
                Bitmap bitmap = QrCodeGenerator.createQrCode(content, 350);
                activity.previewImage.setImageBitmap(bitmap);
            } else {
                Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            }
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(activity, "二维码生成失败", Toast.LENGTH_SHORT).show();
        }
	}
	
}
