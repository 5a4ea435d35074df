/*
 * Keeps song lists and cover URLs in a local SQLite database through one shared instance, and
 * looks up album art in the device media library. Song writes (insert, replace, delete, drop) are
 * queued to a single background thread, while song reads and all cover-table work run on the
 * calling thread. Every database step takes the same lock object, so a queued write and a
 * caller-thread read never use the database at once. Each database operation opens the database
 * from the helper, does one job and closes it through closeDatabase, catching and logging failures
 * instead of throwing them.
 */
package com.baidu.galdera.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.model.MusicSongModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicDao {
    /**
     * Volatile so that a thread reading it outside the synchronized block in getInstance sees a
     * fully built object, not only the reference.
     */
    private static volatile MusicDao instance;
    public static String TAG = "MusicDao";

    /**
     * Shared by every database method, whether it runs on the executor thread or the caller
     * thread, so only one of them works with dbHelper at a time.
     */
    private Object lock = new Object();
    private Context mContext;
    /**
     * Queued writes run on one thread, in the order they were queued. Reads run on the caller
     * thread and can miss a write that is still queued.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Built once in the constructor and asked for a database object at the start of every
     * operation.
     */
    MusicDbHelper dbHelper;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from building two instances.
     */
    public static MusicDao getInstance() {
        if (instance == null) {
            synchronized (MusicDao.class) {
                if (instance == null) {
                    instance = new MusicDao();
                }
            }
        }
        return instance;
    }

    private MusicDao() {
        // Reads the context from AppContext once, when the singleton is first built;
        // getAlbumCoverUrl asks AppContext again on each call instead of using this field.
        mContext = AppContext.getInstance().getApplicationContext();
        dbHelper = new MusicDbHelper(mContext);
    }

    /**
     * Returns at once; the row is written later on the executor thread. Nothing here checks for an
     * existing row with the same id, so adding one song twice gives two rows; replaceSong deletes
     * the old row first.
     */
    public void insertSong(final String tableName, final MusicSongModel song) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 通过同步锁，保证所有的数据库操作为同步操作
                synchronized (lock) {
                    // 获取到可写权限的数据库实例
                    SQLiteDatabase db = null;
                    try {
                        db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put(MusicDbSchema.MEDIA_URL, song.getMediaUrl());
                        values.put(MusicDbSchema.NAME, song.getSongName());
                        values.put(MusicDbSchema.ALBUM_NAME, song.getAlbumName());
                        values.put(MusicDbSchema.ALBUM_ID, song.getAlbumId());
                        values.put(MusicDbSchema.ALBUM_ARTIST_NAME, song.getAlbumArtistName());
                        values.put(MusicDbSchema.DURATION, song.getDuration());
                        values.put(MusicDbSchema.ID, song.getSongId());
                        values.put(MusicDbSchema.COVER_URL, song.getCoverUrl());
                        // The lyric URL is stored in the column named by INITIAL, and querySongs
                        // reads it back from there into setLyricUrl.
                        values.put(MusicDbSchema.INITIAL, song.getLyricUrl());
                        // Stamps the row with the current time in milliseconds as text; querySongs
                        // sorts on this column, so the latest insert comes first.
                        values.put(MusicDbSchema.CUR_TIME, String.valueOf(System.currentTimeMillis()));
                        // discNo is stored under MUSIC_TYPE and rankText under CHANNEL_ID;
                        // querySongs maps them back the same way.
                        values.put(MusicDbSchema.MUSIC_TYPE, song.discNo);
                        values.put(MusicDbSchema.CHANNEL_ID, song.rankText);
                        // insert returns the new row id, or -1 when the row could not be written;
                        // either value is only logged.
                        long result = db.insert(tableName, null, values);
                        Logger.debug("zcz", "插入数据库 成功:" + result);
                        closeDatabase(db);
                    } catch (Exception e) {
                        Logger.debug("zcz", "插入数据库失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Runs on the caller thread and builds a new list, which is empty when the table has no rows
     * or the query fails.
     */
    public List<MusicSongModel> querySongs(String tableName) {
        // 通过同步锁，保证所有的数据库操作为同步操作
        synchronized (lock) {
            // 获取数据库的查询结果
            List<MusicSongModel> musicSongList = new ArrayList<>();
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getReadableDatabase();
                // Sorts CUR_TIME as text, descending; stamps with the same number of digits order
                // as numbers would, e.g. "1000000000002" comes before "1000000000001".
                Cursor cursor = db.query(tableName, null, null, null, null, null, MusicDbSchema.CUR_TIME + " DESC", null);
                while (cursor.moveToNext()) {
                    MusicSongModel model = new MusicSongModel();
                    model.setMediaUrl(cursor.getString(cursor.getColumnIndex(MusicDbSchema.MEDIA_URL)));
                    model.setSongName(cursor.getString(cursor.getColumnIndex(MusicDbSchema.NAME)));
                    model.setAlbumName(cursor.getString(cursor.getColumnIndex(MusicDbSchema.ALBUM_NAME)));
                    model.setAlbumId(cursor.getString(cursor.getColumnIndex(MusicDbSchema.ALBUM_ID)));
                    model.setAlbumArtistName(cursor.getString(cursor.getColumnIndex(MusicDbSchema.ALBUM_ARTIST_NAME)));
                    // Duration comes back through getInt although its column is declared varchar;
                    // SQLite converts the stored text to an integer.
                    model.setDuration(cursor.getInt(cursor.getColumnIndex(MusicDbSchema.DURATION)));
                    model.setSongId(cursor.getString(cursor.getColumnIndex(MusicDbSchema.ID)));
                    model.setCoverUrl(cursor.getString(cursor.getColumnIndex(MusicDbSchema.COVER_URL)));
                    model.setLyricUrl(cursor.getString(cursor.getColumnIndex(MusicDbSchema.INITIAL)));
                    model.setDiscNo(cursor.getInt(cursor.getColumnIndex(MusicDbSchema.MUSIC_TYPE)));
                    model.setRankText(cursor.getString(cursor.getColumnIndex(MusicDbSchema.CHANNEL_ID)));
                    musicSongList.add(model);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.debug("zcz", "查询数据库失败，原因===" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
            return musicSongList;
        }
    }

    /**
     * Queued like insertSong; removes every row whose id matches, so duplicates left by repeated
     * inserts all go at once.
     */
    public void deleteSongById(final String tableName, final String id) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // 获取到可写权限的数据库实例
                    SQLiteDatabase db = null;
                    int result;
                    try {
                        db = dbHelper.getWritableDatabase();
                        // 根据id号删除
                        result = db.delete(tableName, MusicDbSchema.ID + " = ?", new String[]{id});
                        Logger.debug("zcz", "删除数据库 成功:" + result);
                    } catch (Exception e) {
                        Logger.debug("zcz", "数据库删除数据失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                    closeDatabase(db);
                }
            }
        });
    }

    /**
     * Drops the table if it exists: LeisureMusicFirstFragment drops the old favourites table once
     * its songs are moved to the preferences.
     */
    public void dropTable(final String tableName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    SQLiteDatabase db = null;
                    try {
                        db = dbHelper.getWritableDatabase();
                        // The table name is joined into the SQL text because table names cannot be
                        // bound as ? arguments.
                        db.execSQL("DROP TABLE IF EXISTS " + tableName);
                    } catch (Exception e) {
                        Logger.debug(TAG, "dropTable error:" + e);
                    }
                    closeDatabase(db);
                }
            }
        });
    }

    /**
     * 替换表中同id的歌曲数据
     */
    public void replaceSong(final String tableName, final MusicSongModel model) {
        // Deleting and inserting again gives the song a fresh CUR_TIME, so after the replace it
        // sorts first in querySongs.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // 获取到可写权限的数据库实例
                    SQLiteDatabase db = null;
                    int result;
                    try {
                        db = dbHelper.getWritableDatabase();
                        // 先删除后插入，相当于替换
                        result = db.delete(tableName, MusicDbSchema.ID + " = ?", new String[]{model.getSongId()});
                        Logger.debug("zcz", "删除数据库 成功:" + result);
                        db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put(MusicDbSchema.MEDIA_URL, model.getMediaUrl());
                        values.put(MusicDbSchema.NAME, model.getSongName());
                        values.put(MusicDbSchema.ALBUM_NAME, model.getAlbumName());
                        values.put(MusicDbSchema.ALBUM_ID, model.getAlbumId());
                        values.put(MusicDbSchema.ALBUM_ARTIST_NAME, model.getAlbumArtistName());
                        values.put(MusicDbSchema.DURATION, model.getDuration());
                        values.put(MusicDbSchema.ID, model.getSongId());
                        values.put(MusicDbSchema.COVER_URL, model.getCoverUrl());
                        values.put(MusicDbSchema.INITIAL, model.getLyricUrl());
                        values.put(MusicDbSchema.CUR_TIME, String.valueOf(System.currentTimeMillis()));
                        values.put(MusicDbSchema.MUSIC_TYPE, model.discNo);
                        values.put(MusicDbSchema.CHANNEL_ID, model.rankText);
                        long rowId = db.insert(tableName, null, values);
                        Logger.debug("zcz", "插入数据库 成功:" + rowId);
                        closeDatabase(db);
                    } catch (Exception e) {
                        Logger.debug("zcz", "数据库删除数据失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                    closeDatabase(db);
                }
            }
        });
    }

    //根据album_id从媒体库中查找对应的album_art
    public synchronized String getAlbumCoverUrl(String albumid) {
        // Synchronized on this instance rather than on lock, so it never waits for database work.
        // The album id is appended to the media library albums URI, e.g. "12" gives a URI ending
        // in /albums/12, and only album_art is read.
        String uri = "content://media/external/audio/albums/" + albumid;
        String[] projection = new String[] {"album_art"};
        Context context = AppContext.getInstance().getApplicationContext();
        String album_art;
        Cursor cur;
        try {
            cur = context.getContentResolver().query(Uri.parse(uri), projection, null, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
        if (cur == null) {
            return null;
        }
        // Only the first row is read; no rows, no columns, a null value or an empty string all end
        // in a null result.
        if (cur.getCount() > 0  && cur.getColumnCount() > 0) {
            cur.moveToNext();
            album_art = cur.getString(0);
        } else {
            album_art = null;
        }
        cur.close();
        if (album_art == null || album_art.equals("")) {
            return null;
        }
        Logger.debug(TAG, "getMediaSongCoverUrl album_id:" + albumid + " coverurl:" + album_art);
        return album_art;
    }

    /**
     * Reads the cover table on the caller thread; returns null when no row has exactly this name
     * or the query fails. With several rows for one name, the first the database returns wins, as
     * no order is given.
     */
    public String getSongCoverUrl(String songName) {
        String coverUrl = null;
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getReadableDatabase();
                Cursor cursor = db.query(MusicDbSchema.COVER_TABLE, new String[]{MusicDbSchema.COVER_URL}
                    , MusicDbSchema.NAME + " = ?", new String[]{songName}, null, null, null, null);
                if (cursor.moveToNext()) {
                    coverUrl = cursor.getString(cursor.getColumnIndex(MusicDbSchema.COVER_URL));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }catch (Exception e) {
                Logger.debug(TAG, "getSongCoverUrl error===" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
        }
        return coverUrl;
    }

    /**
     * Runs at once on the caller thread, unlike the song writes, and adds a new row on every call,
     * so two calls for one name leave two rows; deleteCoverUrl removes all of them.
     */
    public void insertCoverUrl(String songName, String coverUrl) {
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(MusicDbSchema.NAME, songName);
                values.put(MusicDbSchema.COVER_URL, coverUrl);
                long result = db.insert(MusicDbSchema.COVER_TABLE, null, values);
                closeDatabase(db);
                Logger.debug(TAG, "insert CoverUrl song:" + songName + " coverUrl:" + coverUrl + " result:" + result);
            } catch (Exception e) {
                Logger.debug(TAG, "insertCoverUrl error" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every cover row with exactly this name; a name with no rows is not an error.
     */
    public void deleteCoverUrl(String songName) {
        synchronized (lock) {
            // 获取到可写权限的数据库实例
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                db.delete(MusicDbSchema.COVER_TABLE, MusicDbSchema.NAME + " = ?", new String[]{songName});
            } catch (Exception e) {
                Logger.debug(TAG, "deleteCover error:" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
            Logger.debug(TAG, "deleteCover mMusicName:" + songName);
        }
    }

    /**
     * Used by every database method; a null db, left when opening failed, is skipped, and close
     * errors are only logged.
     */
    private void closeDatabase(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                Logger.debug(TAG, "closeDB error:" + e.getMessage());
            }
        }
    }
}
