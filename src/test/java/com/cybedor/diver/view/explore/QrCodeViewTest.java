/*
 * Renders a QR code for a record id and decodes the shown bitmap with ZXing to check its text. The
 * test goes through the actual pixels rather than the view's inputs.
 */
package com.cybedor.diver.view.explore;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeViewTest {

    @Test
    public void shownQrCodeDecodesToTheRecordId() throws Exception {
        QrCodeView view = new QrCodeView(RuntimeEnvironment.getApplication());
        view.showQrCode("1234");

        ImageView image = (ImageView) view.findViewById(R.id.qr_image_view);
        // The cast assumes the ImageView holds a BitmapDrawable; otherwise the test fails with a
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads luminance from the ARGB pixels, and HybridBinarizer turns it into the black
        // and white modules that the reader decodes.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // The decoded text carries a fixed prefix ahead of the id that was passed to showQrCode.
        assertEquals("DIVER_RECODE_ID:1234", new QRCodeReader().decode(binary).getText());
    }
}
