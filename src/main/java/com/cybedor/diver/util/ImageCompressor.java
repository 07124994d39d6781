/*
 * Makes a 2:1 JPEG thumbnail from an image file. The source is decoded at reduced size around
 * maxSize and its EXIF orientation is read. A centered 2:1 region is cut out and drawn, optionally
 * in gray, into a 600x300 RGB_565 bitmap (300x600 when the photo is turned 90 or 270 degrees),
 * which is then saved under AppConfig.IMAGE_DIR. thumbSuffix is instance state rewritten by each
 * makeThumbnail call, and it sets the file name ending.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.cybedor.diver.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image thumbnail compressor — generates _300x80 thumbnails.
 */
public class ImageCompressor {

    /**
     * Target edge in pixels for both the decode bound and the thumbnail width; the thumbnail
     * height is half of it.
     */
    private static int maxSize = 600;

    /**
     * JPEG quality passed to Bitmap.compress, on its 0-100 scale.
     */
    private int quality = 100;
    private String thumbSuffix = "_300x80.jpg";

    /**
     * Picks the smaller rounded ratio so both sides stay at or above about the requested size. For
     * example, 4000x3000 against 600x600 gives heightRatio round(5.0)=5 and widthRatio
     * round(6.67)=7, so 5 is returned. An image already within bounds gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        // The second pass decodes pixels with the sample size. An unreadable file yields null
        // here, which makeThumbnail turns into an empty return.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Calculate destination thumbnail size (always maxSize x maxSize/2).
     */
    private ThumbSize buildThumbSize(int width, int height) {
        // With maxSize 600 this gives 600x300, whatever the source size.
        ThumbSize thumbSize = new ThumbSize(this);
        thumbSize.width = maxSize;
        thumbSize.height = maxSize / 2;
        return thumbSize;
    }

    /**
     * Apply rotation transformation to canvas.
     */
    private void applyRotation(Canvas canvas, int rotation, ThumbSize thumbSize) {
        // Rotates about the canvas center. For 90 and 270 the shift centers the landscape drawing
        // on the portrait canvas: with 600x300 the difference is 300, so translate(-150, 150)
        // moves the destination rect's center (300,150) onto the canvas center (150,300). Other
        // values leave the canvas untouched.
        switch (rotation) {
            case 90:
                canvas.rotate(90, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.translate(-Math.abs(thumbSize.height - thumbSize.width) / 2,
                        Math.abs(thumbSize.height - thumbSize.width) / 2);
                break;
            case 180:
                canvas.rotate(180, canvas.getWidth() / 2, canvas.getHeight() / 2);
                break;
            case 270:
                canvas.rotate(-90, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.translate(-Math.abs(thumbSize.height - thumbSize.width) / 2,
                        Math.abs(thumbSize.height - thumbSize.width) / 2);
                break;
        }
    }

    /**
     * Decode source image file, handling null/empty path.
     */
    private Bitmap decodeSafely(String srcPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        return decodeSampledBitmap(srcPath);
    }

    /**
     * Read EXIF orientation and return rotation degrees (0, 90, 180, 270).
     */
    private int readExifRotation(String srcPath) {
        // A file that ExifInterface cannot open leaves exifInterface null and the rotation at 0.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(srcPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int rotation = 0;
        if (exifInterface != null) {
            final int rotationConstant = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure rotations map to degrees; normal, undefined and flipped
            // orientations stay 0.
            switch (rotationConstant) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        }
        return rotation;
    }

    public String makeThumbnail(String srcPath, String fileName, boolean makeGray) {
        if (makeGray) {
            thumbSuffix = "_300x80_gray.jpg";
        } else {
            thumbSuffix = "_300x80.jpg";
        }
        CrashReporter.logTrace("srcPath=" + srcPath + "    fileName=" + fileName);

        final Bitmap srcBitmap = decodeSafely(srcPath);
        // Empty path or undecodable file: nothing is written and an empty string is returned.
        if (srcBitmap == null) {
            return "";
        }

        final int rotation = readExifRotation(srcPath);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        final int srcWidth = srcBitmap.getWidth();
        final int srcHeight = srcBitmap.getHeight();
        final ThumbSize thumbSize = buildThumbSize(srcWidth, srcHeight);

        final Rect destRect = new Rect(0, 0, thumbSize.width, thumbSize.height);
        final Rect srcRect;
        // Cuts a centered 2:1 region. Tall or moderately wide sources keep the full width and take
        // a band half that high: 450x600 gives top (600-225)/2=187 and bottom 412. Sources at
        // least twice as wide keep the full height and take twice that as the width: 1000x400
        // gives left 100 and right 900.
        if (srcHeight > srcWidth) {
            srcRect = new Rect(0, (srcHeight - srcWidth / 2) / 2, srcWidth,
                    (srcHeight - srcWidth / 2) / 2 + srcWidth / 2);
        } else if (srcWidth >= srcHeight * 2) {
            srcRect = new Rect((srcWidth - srcHeight * 2) / 2, 0,
                    (srcWidth - srcHeight * 2) / 2 + srcHeight * 2, srcHeight);
        } else {
            srcRect = new Rect(0, (srcHeight - srcWidth / 2) / 2, srcWidth,
                    (srcHeight - srcWidth / 2) / 2 + srcWidth / 2);
        }

        final Bitmap thumbBitmap;
        // Quarter-turn photos get a portrait bitmap so that, after applyRotation, the landscape
        // drawing fills it turned upright. RGB_565 has no alpha channel.
        if (rotation == 90 || rotation == 270) {
            thumbBitmap = Bitmap.createBitmap(thumbSize.height, thumbSize.width, Bitmap.Config.RGB_565);
        } else {
            thumbBitmap = Bitmap.createBitmap(thumbSize.width, thumbSize.height, Bitmap.Config.RGB_565);
        }

        final Canvas savingCanvas = new Canvas(thumbBitmap);
        savingCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // save and restore limit the rotation and translation to this one draw.
        savingCanvas.save();

        applyRotation(savingCanvas, rotation, thumbSize);

        if (makeGray) {
            final ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0); // grayscale
            final ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            Paint paint = new Paint();
            paint.setColorFilter(colorMatrixColorFilter);
            savingCanvas.drawBitmap(srcBitmap, srcRect, destRect, paint);
        } else {
            savingCanvas.drawBitmap(srcBitmap, srcRect, destRect, null);
        }
        savingCanvas.restore();

        // Replaces every .jpg in the name, so dive.jpg becomes dive_300x80.jpg or
        // dive_300x80_gray.jpg; a name without .jpg is used unchanged.
        final String thumbFileName = fileName.replace(".jpg", thumbSuffix);
        saveBitmap(AppConfig.IMAGE_DIR, thumbFileName, thumbBitmap);

        // Both bitmaps are recycled after the file is written, so neither may be used afterwards.
        thumbBitmap.recycle();
        srcBitmap.recycle();
        System.gc();

        // IMAGE_DIR is joined without a separator, and this path is returned even when saveBitmap
        // has caught a write error.
        return AppConfig.IMAGE_DIR + thumbFileName;
    }

    /**
     * Writes bitmapToSave as JPEG at quality to folder + thumbFileName (plain concatenation). The
     * stream is closed in finally, and an IOException is printed, not thrown.
     */
    public void saveBitmap(String folder, String thumbFileName, Bitmap bitmapToSave) {
        try {
            File file = new File(folder + thumbFileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
