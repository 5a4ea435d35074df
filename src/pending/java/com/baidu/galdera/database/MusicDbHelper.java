/*
 * Opens the musicdatabase SQLite file at version 3 for MusicDao, which gets a database from it for
 * every operation. A new file gets the like, latest-play and cover tables at once, while an
 * existing older file is brought up to date by onUpgrade.
 */
package com.baidu.galdera.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.carlife.core.Logger;

public class MusicDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this needs a matching onUpgrade branch. onCreate runs only for a new file and
     * already builds the version 3 columns.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "musicdatabase";
    public MusicDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The framework runs this only when the file does not exist yet, before the first get call
     * returns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("zcz", "createtable=" + MusicDbSchema.CREATE_LIKE_TABLE);
        db.execSQL(MusicDbSchema.CREATE_LIKE_TABLE);
        db.execSQL(MusicDbSchema.CREATE_LATESTPLAY_TABLE);
        db.execSQL(MusicDbSchema.CREATE_COVER_TABLE);
    }

    /**
     * The two branches are independent: from version 1 both run, adding the columns and then
     * creating the cover table, while from version 2 only the four column additions run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 在原来的表中加入channelId和music_type两个字段
        if (oldVersion < 3 && newVersion == 3) {
            db.execSQL(MusicDbSchema.ALTER_LATESTPLAY_ADD_CHANNEL_ID);
            db.execSQL(MusicDbSchema.ALTER_LATESTPLAY_ADD_MUSIC_TYPE);
            db.execSQL(MusicDbSchema.ALTER_LIKE_ADD_CHANNEL_ID);
            db.execSQL(MusicDbSchema.ALTER_LIKE_ADD_MUSIC_TYPE);
        }
        // onCreate never runs for an existing file, so a version 1 file gets its cover table here.
        if (oldVersion < 2) {
            String table = MusicDbSchema.CREATE_COVER_TABLE;
            db.execSQL(table);
        }
    }
}
