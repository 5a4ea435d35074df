/*
 * Opens the local music SQLite database at schema version 5. A new database gets all four tables
 * from MusicDbConstants in onCreate. onUpgrade chooses its statements from the old version, adding
 * the tables and columns that version lacks.
 */
package com.baidu.carlife.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.che.codriver.util.GalderaLogUtil;

/**
 * Music local DB.
 */

public class MusicBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "musicdatabase";
    private static final int VERSION = 5;

    public MusicBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
            GalderaLogUtil.d("MusicDb", "createtable=" + MusicDbConstants.CREATE_LIKE_MUSIC_LOCAL_SQL);
            db.execSQL(MusicDbConstants.CREATE_LIKE_MUSIC_LOCAL_SQL);
            db.execSQL(MusicDbConstants.CREATE_LATESTPLAY_MUSIC_LOCAL_SQL);
            db.execSQL(MusicDbConstants.CREATE_COVER_MUSIC_LOCAL_SQL);
            db.execSQL(MusicDbConstants.CREATE_LAST_RECENT_MUSIC_SQL);
    }

    /**
     * 数据库升级：按旧版本补充字段或新建表
     * */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For 4 to 5, only coverUrl is added to the last-recent table. For 3 to 5, that table is
        // created whole, and its create statement already includes coverUrl.
        if (oldVersion == 4 && newVersion == 5) {
            db.execSQL(MusicDbConstants.ALTER_LAST_RECENT_ADD_COVER_URL_SQL);
        } else if (oldVersion == 3 && newVersion == 5) {
            db.execSQL(MusicDbConstants.CREATE_LAST_RECENT_MUSIC_SQL);
        } else if (oldVersion < 3) {
            db.execSQL(MusicDbConstants.ALTER_LATESTPLAY_ADD_CHANNEL_ID_SQL);
            db.execSQL(MusicDbConstants.ALTER_LATESTPLAY_ADD_MUSIC_TYPE_SQL);
            db.execSQL(MusicDbConstants.ALTER_LIKE_ADD_CHANNEL_ID_SQL);
            db.execSQL(MusicDbConstants.ALTER_LIKE_ADD_MUSIC_TYPE_SQL);
            db.execSQL(MusicDbConstants.CREATE_COVER_MUSIC_LOCAL_SQL);
            db.execSQL(MusicDbConstants.CREATE_LAST_RECENT_MUSIC_SQL);
        }
    }

}
