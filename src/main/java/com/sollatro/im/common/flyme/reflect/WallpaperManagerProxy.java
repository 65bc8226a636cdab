package com.sollatro.im.common.flyme.reflect;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * desc   : Refection utils for WallpaperManager.
 */
public class WallpaperManagerProxy extends Proxy {
    private static final String TAG = "WallpaperManagerProxy";
    private static Class<?> wallpaperManagerClass = WallpaperManager.class;
    private static Method setStreamToLockWallpaperMethod;

    /**
     * Method for setting the lock wallpaper.
     *
     * @param context  Context
     * @param filePath The path of the file to set
     * @return result indicate whether the wallpaper has been set successfully.
     */
    public static boolean setLockWallpaper(Context context, String filePath) {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        InputStream stream;
        boolean result = false;
        try {
            // The stream is never closed here, and it is also opened when the reflective method is
            // missing.
            stream = new FileInputStream(filePath);
            setStreamToLockWallpaperMethod = findMethod(setStreamToLockWallpaperMethod,
                    wallpaperManagerClass, "setStreamToLockWallpaper", InputStream.class);
            if (wallpaperManager != null) {
                // False when setStreamToLockWallpaper does not exist on this WallpaperManager.
                result = invokeMethod(setStreamToLockWallpaperMethod, wallpaperManager, stream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Method for setting the wallpaper.
     *
     * @param context  Context
     * @param filePath The path of the file to set
     * @return result indicate whether the wallpaper has been set successfully.
     */
    public static boolean setWallpaper(Context context, String filePath) {
        // Set the system wallpaper.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        boolean result = false;
        try {
            // Standard public API, so unlike the lock-screen path no reflection is needed.
            wallpaperManager.setStream(new FileInputStream(filePath));
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
