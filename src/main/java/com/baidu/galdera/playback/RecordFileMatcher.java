/*
 * Looks up the recorded audio path stored for a spoken text key in the gezi table, and opens and
 * closes the database on every call. It returns the recordpath of the first matching row. It
 * returns null when nothing matches or the database cannot be opened, and an empty string when the
 * query throws.
 */
package com.baidu.galdera.playback;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.carlife.core.LogUtil2;

public class RecordFileMatcher {
    private static class InstanceHolder {
        private static RecordFileMatcher instance = new RecordFileMatcher();
    }
    public static RecordFileMatcher getInstance() {
        return InstanceHolder.instance;
    }
    public String getRecordFilePath(String key, Context context) {
        SQLiteDatabase db = RecordDatabase.getInstance().openDatabase(context);

        if (null == db) {
            return null;
        }

        Cursor cursor = null;
        String path = null;

        try {
            cursor = db.rawQuery("SELECT * FROM gezi WHERE speech =?", new String[] { key });
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex("recordpath"));
            }
        } catch (Exception e) {
            // A failed query deletes the database file, so the next call copies a fresh one from
            // assets.
            RecordDatabase.getInstance().deleteDatabaseFile();
            path = "";
            LogUtil2.error("TTSRecordFileMatchUtil", "getRecordFilePath exception: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return path;
    }
}
