/*
 * Builds paths under the app's private files folder, creating each named subfolder whenever it is
 * asked for.
 */
package com.sollatro.im.ace.util;

import com.sollatro.im.ace.ui.app.DrawApp;

import java.io.File;

/**
 * The app's folders, under its own files folder.
 */
public class DataStore {

    public static File getStorageDir(String name) {
        File dir = new File(DrawApp.get().getFilesDir(), name);
        // Runs on every call, so a folder that was deleted is created again. It does nothing if
        // the folder already exists.
        dir.mkdirs();
        return dir;
    }

    public static String ensureDirectory(String name) {
        return getStorageDir(name).getPath();
    }

    /**
     * Creates only the folder, not the file; for example resolvePath("scrawl", "1.png") gives the
     * path of scrawl/1.png inside the files folder.
     */
    public static String resolvePath(String dir, String name) {
        return new File(getStorageDir(dir), name).getPath();
    }

    public static String getZoneDir() {
        return ensureDirectory("zone");
    }
}
