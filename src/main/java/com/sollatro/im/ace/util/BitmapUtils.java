/*
 * Prepares an image read from a content uri. It decodes the image at a reduced sample size, scales
 * it down to a limit on its longer side, and writes it as a 90-quality JPEG under the app's upload
 * or thumb folder. Any IOException is logged, and the caller gets back the original uri.
 */
package com.sollatro.im.ace.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sollatro.im.ace.data.entity.ImageDetail;
import com.sollatro.im.ace.ui.app.DrawApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Images chosen or taken, made ready for upload: at most MAX_SIDE pixels on their longer side,
 * written as JPEG files in the app's folders.
 */
public class BitmapUtils {

    /**
     * Limits on the longer side: 1280px for upload copies and 320px for thumbnails.
     */
    private static final int MAX_SIDE = 1280;
    private static final int THUMB_SIDE = 320;

    private static Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds, so the size can be known without allocating the
        // full image.
        options.inJustDecodeBounds = true;
        try (InputStream in = DrawApp.get().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size keeps doubling while the next power of two would still leave the longer
        // side at 1280 or more. For a 5000px side, 5000/2 = 2500 qualifies but 5000/4 = 1250 does
        // not, so it decodes at 2500px, and scale then reduces that to 1280.
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the bounds pass has already consumed the first one.
        try (InputStream in = DrawApp.get().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // A null decode means the data was not an image, and it is reported as an IOException
            // so callers handle it the same way as a read error.
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    private static Bitmap scale(Bitmap bitmap, int maxSide) {
        // The factor is capped at 1, so images are only ever reduced. For example, 2500x1875 with
        // a 1280 limit gives 0.512, which produces 1280x960.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    private static Uri write(Bitmap bitmap, String dir) throws IOException {
        // Files are named with the current time in milliseconds, inside a folder that resolvePath
        // creates.
        File file = new File(DataStore.resolvePath(dir, System.currentTimeMillis() + ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The image ready for upload, with its size; the original uri and no size if it can't be read. */
    public static ImageDetail getImageDetail(Uri uri) {
        ImageDetail detail = new ImageDetail();
        detail.uri = uri;
        try {
            // The uri, width and height are set only after both the decode and the write succeed.
            // On failure the caller keeps the source uri and the default size fields.
            Bitmap ready = scale(decode(uri), MAX_SIDE);
            detail.uri = write(ready, "upload");
            detail.width = ready.getWidth();
            detail.height = ready.getHeight();
        } catch (IOException e) {
            com.apkfuns.logutils.LogUtils.e(e);
        }
        return detail;
    }

    /** A small copy of the image (an avatar); the uri itself if it can't be read. */
    public static Uri compressThumbnail(Uri uri) {
        try {
            // Thumbnails use the same decode, but the sample size is still chosen against the
            // 1280px limit and only the final scale reduces the image to 320px.
            return write(scale(decode(uri), THUMB_SIDE), "thumb");
        } catch (IOException e) {
            com.apkfuns.logutils.LogUtils.e(e);
            return uri;
        }
    }
}
