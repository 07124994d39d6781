package com.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.zxing.encoding.QRCodeEncoder;

/** Replacement for the QR code encoder under this name: hands on to QRCodeEncoder (zxing core). */
public class QrCodeGenerator {

    public static Bitmap createQrCode(String content, int size) throws WriterException {
        return QRCodeEncoder.createQRCode(content, size);
    }
}
