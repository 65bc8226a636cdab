/*
 * Opens the app's SQLite database through ORMLite, but keeps the file in a "database" folder from
 * DataStore instead of the default location. The constructor first resets the static paths in
 * initPaths. It then opens or creates the file there and runs onCreate or onUpgrade itself, so the
 * tables match Settings.entityClassList before any other use. getReadableDatabase and
 * getWritableDatabase also use dbPath, so they rely on the constructor having set it. The paths
 * are static, so every instance shares them.
 */
package com.sollatro.im.ace.data.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.DataStore;
import com.sollatro.im.common.utils.FileUtils;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

/**
 * Database helper class used to manage the creation and upgrading of the database.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "hhrjart.db";
    private static final String JOURNAL_SUFFIX = "-journal";

    /**
     * Only a starting value; initPaths overwrites both paths in every constructor call.
     */
    private static String dbPath = Environment.getExternalStorageDirectory() + File.separator + DB_NAME;
    private static String journalPath = Environment.getExternalStorageDirectory() + File.separator + DB_NAME + JOURNAL_SUFFIX;
    /**
     * Written with setVersion once the tables exist; a file with any other stored version has its
     * tables dropped and rebuilt on the next construction.
     */
    private static final int DB_VERSION = 103;

    private final Object[] tableClasses;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.tableClasses = Settings.entityClassList;
        this.context = context;
        // Must run before the existence check below, which reads dbPath.
        initPaths();
        try {
            // create or open database
            if (!new File(dbPath).exists()) {
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                // The one-argument onCreate and onUpgrade come from OrmLiteSqliteOpenHelper, which
                // wraps db in a connection source and calls the two-argument versions below.
                onCreate(db);
                db.close();
            } else {
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                // db.getVersion() is the value the last onCreate stored: 102 against DB_VERSION
                // 103 drops and recreates every table, while 103 only creates the ones that are
                // missing.
                onUpgrade(db, db.getVersion(), DB_VERSION);
                db.close();
            }

            deleteFile(dbPath);
            deleteFile(journalPath);
        } catch (Exception e) {
            // Any failure here, including the RuntimeException from onCreate or onUpgrade, is only
            // logged, and the helper is still constructed.
            LogUtils.e(e);
        }
    }

    /**
     * Deletes nothing itself; it only passes the path and the application context to
     * FileUtils.scanPath.
     */
    public static void deleteFile(String filePath) {
        FileUtils.scanPath(filePath, DrawApp.get());
    }

    @SuppressLint("SdCardPath")
    private void initPaths() {
        // The folder returned for "database" becomes the parent of both the database file and its
        // journal.
        String path = DataStore.ensureDirectory("database");

        LogUtils.e("data_base" + path);
        dbPath = path + File.separator + DB_NAME;
        journalPath = path + File.separator + DB_NAME + JOURNAL_SUFFIX;

        deleteFile(dbPath);
        deleteFile(journalPath);
    }

    /**
     * Removes the database at the context's default location, using deleteDatabase when no file is
     * found there. It then removes the files that getDatabasePath resolves for dbPath and
     * journalPath. Does nothing without a context.
     */
    public void clearDatabaseFiles() {
        if (context == null) {
            return;
        }

        // DEFAULT
        File defaultFile = context.getDatabasePath(DB_NAME);
        if (defaultFile.exists()) {
            defaultFile.delete();
        } else {
            context.deleteDatabase(DB_NAME);
        }

        // DB
        File file = context.getDatabasePath(dbPath);
        if (file.exists()) {
            file.delete();
        }

        // JOURNAL
        file = context.getDatabasePath(journalPath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Opens a separate handle on dbPath on each call, not the helper's own default file.
        return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Creates the tables of all entity classes if they do not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            for (Object tableClass : tableClasses) {
                // createTableIfNotExists leaves existing tables and their rows unchanged.
                TableUtils.createTableIfNotExists(connectionSource, (Class<?>) tableClass);
            }
        } catch (SQLException e) {
            // Wrapped as an unchecked exception, which the constructor's catch logs.
            throw new RuntimeException(e);
        }

        // Set only after all tables exist, so the next construction finds matching versions and
        // drops nothing.
        sqLiteDatabase.setVersion(DB_VERSION);
    }

    /**
     * Drops all tables when the version changed, then recreates them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // 如果设置版本与数据库版本不同，则删除所有表
            if (newVersion != oldVersion) {
                for (Object tableClass : tableClasses) {
                    // With ignoreErrors true, a table that is already missing is skipped instead
                    // of failing the whole drop.
                    TableUtils.dropTable(connectionSource, (Class<?>) tableClass, true);
                }
            }

            // Runs for equal versions too, which only adds tables for entity classes that do not
            // have one yet.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
