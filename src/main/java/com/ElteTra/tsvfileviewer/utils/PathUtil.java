/*
 * Resolves a uri to a path. A file uri yields its path part, and a content uri is queried for the
 * MediaStore DATA column of its first row. Any other scheme, a null uri or an empty result gives
 * null.
 */
package com.ElteTra.tsvfileviewer.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * Turns a uri handed over by another app into a file path.
 */
public class PathUtil {

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } finally {
                // Also runs on the return inside the try, so the cursor is closed on every way
                // out.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
