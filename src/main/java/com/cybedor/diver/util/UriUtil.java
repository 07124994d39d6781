/*
 * Turns a picked URI into a filesystem path by case. Document URIs are split by their provider
 * authority, other content URIs are queried for the media _data column, and file URIs give their
 * path directly. Anything else yields null. getPathFromUri, the four-argument getPath and
 * queryPath are further names for getPath and getDataColumn.
 */
package com.cybedor.diver.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's URI: file URIs, media content URIs and the document URIs
 * of the system picker.
 */
public class UriUtil {

    public static String getPath(Context context, Uri uri) {
        // Document URIs also use the content scheme, so this test must come first. Otherwise they
        // would fall through to the plain content query below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:rest. For example, "primary:DCIM/a.jpg" gives
            // split[0] "primary" and split[1] "DCIM/a.jpg".
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    // Continuing the example, the result is the external storage directory plus
                    // "/DCIM/a.jpg". A volume other than primary falls through to the null at the
                    // end of this branch.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // A "raw:" id carries the path itself after the four-character prefix, so
                    // "raw:/storage/x.pdf" gives "/storage/x.pdf".
                    return docId.substring(4);
                }
                // Any other download id is taken as a numeric row id and appended to the public
                // downloads URI. Long.valueOf throws NumberFormatException for an id that is not a
                // number.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                Uri contentUri = null;
                // The type prefix picks the media table. An id such as "image:42" then queries the
                // images table for the row whose _id is 42.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        return getDataColumn(context, uri, selection, selectionArgs);
    }

    public static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        return getDataColumn(context, uri, selection, selectionArgs);
    }

    /**
     * The _data column of the content row, null when there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column is requested, because it is the one that holds the file path.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. getColumnIndexOrThrow throws
                // IllegalArgumentException if the provider returned no _data column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            // The finally block closes the cursor both after the early return above and when the
            // query or read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
