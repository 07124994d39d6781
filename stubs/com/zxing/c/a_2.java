package com.zxing.c;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.zxing.encoding.QRCodeEncoder;

/** Replacement for the QR code encoder under its short name: hands on to QRCodeEncoder (zxing core). */
public class a_2 {

    public static Bitmap a(String content, int size) throws WriterException {
        return QRCodeEncoder.createQRCode(content, size);
    }
}
