/*
 * Provides a SQLite database for zone data kept in a file under DataStore.getZoneDir, copying it
 * from a raw resource bundled with the app the first time it is needed. openZoneDatabase must run
 * before getDatabase returns anything but null, and isDatabaseAbsent lets callers check whether
 * the file is already in place without opening it. Every failure while copying or opening is only
 * logged and leaves the database field null.
 */
package com.sollatro.im.ace.data.zone;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.DataStore;
import com.sollatro.im.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataManager {

    private final Context context;
    /**
     * Null until openZoneDatabase succeeds or setDatabase is called; close does not reset it.
     */
    private SQLiteDatabase database;

    public static final String ZONE_TABLE_NAME = "m_nzone";
    public static final String DB_FILE_NAME = "zoneace.db";

    public DataManager(Context context) {
        this.context = context;
        getDataPath();
    }

    private SQLiteDatabase openDatabase(String databaseFilename) {
        SQLiteDatabase database = null;
        try {
            // Copy the bundled database out of the raw resources on first use
            if (!(new File(databaseFilename)).exists()) {
                // Copying into a .tmp file and renaming only after a full copy keeps a
                // half-written file from sitting under the real name, where the exists check would
                // skip the copy next time.
                File tmpFile = new File(databaseFilename + ".tmp");
                InputStream is = context.getResources().openRawResource(R.raw.zoneace);
                try {
                    // FileOutputStream truncates any leftover .tmp file, so a failed copy can
                    // simply be retried.
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    try {
                        byte[] buf = new byte[400000];
                        int count;
                        // read returns -1 at end of stream, which the > 0 test turns into loop
                        // exit.
                        while ((count = is.read(buf)) > 0)
                            fos.write(buf, 0, count);
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
                // If the rename fails the temp file is removed and the IOException is caught
                // below, so the method returns null.
                if (!tmpFile.renameTo(new File(databaseFilename))) {
                    tmpFile.delete();
                    throw new IOException("Cannot move database to " + databaseFilename);
                }
            }
            FileUtils.scanPath(databaseFilename, DrawApp.get());
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);

        } catch (FileNotFoundException e) {
            LogUtils.e(e);
        } catch (IOException e) {
            LogUtils.e(e);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void openZoneDatabase() {
        // Same file name as DB_FILE_NAME, so isDatabaseAbsent checks the very file opened here.
        final String databaseFilename = getDataPath() + "/zoneace.db";
        database = openDatabase(databaseFilename);
    }

    public String getDataPath() {
        return DataStore.getZoneDir();
    }

    public boolean isDatabaseAbsent() {
        boolean absent = true;
        final String databaseFilename = getDataPath() + "/" + DB_FILE_NAME;
        try {
            if ((new File(databaseFilename)).exists()) {
                FileUtils.scanPath(databaseFilename, DrawApp.get());
                absent = false;
            }
        } catch (Throwable e) {
        }
        return absent;
    }

    public void close() {
        // Closes but keeps the reference, so getDatabase still returns the closed instance.
        if (null != database) {
            database.close();
        }
    }
}
