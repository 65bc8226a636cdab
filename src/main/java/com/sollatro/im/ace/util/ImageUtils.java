/*
 * Starts the camera so that it writes into a new timestamped file in the app's camera folder.
 * Callers keep the returned file uri and read the photo from it when the result arrives.
 */
package com.sollatro.im.ace.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera for a photo. The camera writes through the app's FileProvider; the returned
 * uri is the photo file's own, which the screens read when the result comes.
 */
public class ImageUtils {

    private static Intent captureIntent(Context context, File file) {
        // The authority must match the FileProvider declared in the manifest as the package name
        // plus ".fileprovider"; otherwise getUriForFile throws.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // The read and write grant flags let the camera app write the content uri that it receives
        // in EXTRA_OUTPUT.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static File newPhoto() {
        return new File(DataStore.resolvePath("camera", System.currentTimeMillis() + ".jpg"));
    }

    public static Uri startCapture(Activity activity, int requestCode) {
        File file = newPhoto();
        activity.startActivityForResult(captureIntent(activity, file), requestCode);
        return Uri.fromFile(file);
    }

    public static Uri startCameraCaptureForResult(Activity activity, int requestCode) {
        return startCapture(activity, requestCode);
    }

    /**
     * Same as startCapture, except that the result is delivered to the fragment's
     * onActivityResult.
     */
    public static Uri startFragmentCameraCapture(Fragment fragment, int requestCode) {
        File file = newPhoto();
        fragment.startActivityForResult(captureIntent(fragment.getActivity(), file), requestCode);
        return Uri.fromFile(file);
    }
}
