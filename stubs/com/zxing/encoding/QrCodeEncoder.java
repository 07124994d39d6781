package com.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/** Replacement for the QR code encoder under this name: hands on to QRCodeEncoder (zxing core). */
public class QrCodeEncoder {

    public static Bitmap createQrCode(String content, int size) throws WriterException {
        return QRCodeEncoder.createQRCode(content, size);
    }
}
