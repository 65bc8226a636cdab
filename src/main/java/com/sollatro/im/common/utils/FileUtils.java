/*
 * Converts between file paths and Uris and notifies the media scanner. getPath answers a file Uri
 * directly and asks the content resolver for the media DATA column for any other Uri.
 */
package com.sollatro.im.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths and uris of files.
 */
public class FileUtils {

    /** Tells the media scanner about a file, so galleries show it. */
    public static void scanPath(String path, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** A file uri for a path; null for an empty path. */
    public static Uri pathToUri(String path) {
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }

    /** The file path of a file or media uri; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor closes automatically, and a provider that throws a runtime exception yields
        // null instead of propagating it.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Only the first row is read; a null or empty cursor falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /**
     * Performs the same lookup as getPath with the arguments in the other order.
     */
    public static String uriToPath(Uri uri, Context context) {
        return getPath(context, uri);
    }
}
