/*
 * Opens a local SQLite database with three tables: downloads keyed by URL with byte counts, state
 * and times; push records keyed by an integer id; and show-time/interval pairs. The file path is
 * fixed at construction, and a version change drops all three tables and recreates them empty.
 */
package sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sdk.util.ExternalStorageUtil;

import java.io.File;
import java.io.IOException;

public class SdkDatabaseHelper extends SQLiteOpenHelper {
    /**
     * An existing database stored with a lower version makes onUpgrade run on open.
     */
    private static final int DATABASE_VERSION = 20161220;

    public SdkDatabaseHelper(Context context) {
        // The path is either absolute on external storage or a bare name, which the helper places
        // in the app's internal database folder.
        super(context, getDataBasePath(context), null, DATABASE_VERSION);
    }

    // Uses a database file in the app's own folder on external storage when possible, else the app's default database location.
    static String getDataBasePath(Context context) {
        String filePath = "cc_crack_sdk.db";
        if (ExternalStorageUtil.externalStorageAvailable()) {
            File file = new File(context.getExternalFilesDir(null), filePath);
            System.out.println(file.getAbsoluteFile());
            if (file.exists()) {
                filePath = file.getAbsolutePath();
            } else {
                try {
                    // SQLite treats a new zero-length file as an empty database.
                    file.createNewFile();
                    filePath = file.getAbsolutePath();
                } catch (IOException e) {
                    // On failure filePath stays the bare name, so the internal location is used.
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // download_url is the primary key, so a second row with the same URL is rejected.
        String sql = String.format("create table if not exists %s (%s text primary key,%s text,%s text,%s text,%s text,%s text,%s text,%s bigint,%s bigint,%s integer,%s integer,%s integer,%s integer)",
                "downloads", "download_url", "icon_url", "package_name", "apk_name",
                "destination_path", "down_from", "push_id", "current_bytes", "total_bytes",
                "state", "try_count", "start_time", "completed_time");
        db.execSQL(sql);

        sql = String.format("create table if not exists %s (%s integer primary key,%s text not null,%s text not null,%s integer not null,%s integer not null)",
                "push", "_id", "content", "pkg", "status", "time");
        db.execSQL(sql);

        // No key here, so duplicate rows are allowed.
        sql = String.format("create table if not exists %s (%s integer not null,%s integer not null)",
                "interval_time", "show_time", "interval_time");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
        db.execSQL("drop table if exists downloads");
        db.execSQL("drop table if exists push");
        db.execSQL("drop table if exists interval_time");
        // The tables were just dropped, so onCreate rebuilds them empty and every earlier row is
        // lost.
        onCreate(db);
    }
}
