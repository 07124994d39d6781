package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cybedor.diver.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares picked pictures for sending: each is scaled down to at most MAX_SIDE pixels a side and
 * saved as JPEG in the image directory, with a thumbnail of the same name in the thumbnail
 * directory.
 */
public class BitmapDrawableUtil {

    static final int MAX_SIDE = 1280;

    public static Bitmap decodeFile(String path) {
        return ImageCompressor.decodeSampledBitmap(path);
    }

    public static Drawable toDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Size of a picture scaled so that neither side exceeds MAX_SIDE, keeping its ratio.
     */
    Size scaledSize(int width, int height) {
        Size size = new Size(this);
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        size.width = Math.max(1, Math.round(width * scale));
        size.height = Math.max(1, Math.round(height * scale));
        return size;
    }

    /**
     * Saves the picture at srcPath scaled down into dir as fileName; returns the new path, or ""
     * when the picture can't be read.
     */
    String saveScaled(String srcPath, String dir, String fileName, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        Size size = scaledSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, options.outWidth / size.width);
        Bitmap decoded = BitmapFactory.decodeFile(srcPath, options);
        if (decoded == null) {
            return "";
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, size.width, size.height, true);
        new File(dir).mkdirs();
        String path = dir + fileName;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * The scaled copy in the image directory and its thumbnail in the thumbnail directory, both
     * named fileName; returns the copy's path.
     */
    public String compress(String srcPath, String fileName, int quality) {
        String path = saveScaled(srcPath, AppConfig.imageDir, fileName, quality);
        if (!TextUtils.isEmpty(path)) {
            saveThumbnail(path, fileName);
        }
        return path;
    }

    private void saveThumbnail(String path, String fileName) {
        Bitmap thumb = ImageCompressor.decodeSampledBitmap(path);
        if (thumb != null) {
            new ImageCompressor().saveBitmap(AppConfig.thumbnailDir, fileName, thumb);
        }
    }

    public String saveCompressedImage(String srcPath, String fileName, int quality) {
        return saveScaled(srcPath, AppConfig.tempDir, fileName, quality);
    }

    public String processImage(String srcPath, String fileName) {
        return compress(srcPath, fileName, 100);
    }

    /**
     * The cached copy of a downloaded picture for its size type.
     */
    public String compressToFile(String url, String fileName, int quality, String type) {
        String target = type == null ? DateUtils.getCachePath(url) : DateUtils.getSavePath(type, url);
        File file = new File(target);
        return saveScaled(url, file.getParent() + "/", file.getName(), quality);
    }

    /**
     * Compresses each of the comma-separated pictures under a new name; returns the new paths,
     * comma-separated in the same order.
     */
    public String process(String paths) {
        StringBuilder result = new StringBuilder();
        if (TextUtils.isEmpty(paths)) {
            return "";
        }
        String[] sources = paths.split(",");
        for (int i = 0; i < sources.length; i++) {
            String path = compress(sources[i], System.currentTimeMillis() + "_" + i + ".jpg", 80);
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(path);
        }
        return result.toString();
    }

    public String upload(String paths) {
        return process(paths);
    }

    /**
     * A scaled copy of the picture at path in the temporary directory; returns its path.
     */
    public String decodeToPath(String path) {
        return saveScaled(path, AppConfig.tempDir, DateUtils.getFileName(path), 100);
    }
}
