/*
 * Records music playback history, per-song cover URLs and resume points in a local SQLite database
 * reached through MusicBaseHelper, behind a lazily created process-wide singleton. insertSong,
 * deleteSongById, dropTable, replaceSong and insertLastMusic are queued onto one background
 * thread, so they run one at a time in call order, while the query methods and the cover-URL
 * methods run on the caller's thread and return directly. Every access to the app database holds
 * mLock, so a queued write and a caller's read never overlap. For the last_recent_music table a
 * write first prunes older rows through limitLastMusic, then inserts the new row, then copies the
 * song position onto every row of the same album through syncLastMusic. queryAlbumCoverUrl alone
 * reads the Android media store instead of the app database.
 */
package com.baidu.carlife.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicSongModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicDao {

    public static String TAG = "MusicDao";
    private Context mContext;
    /**
     * Guards every use of mDbHelper, from both the executor thread and callers' threads;
     * queryAlbumCoverUrl does not take it and synchronizes on the instance instead.
     */
    private Object mLock = new Object();
    MusicBaseHelper mDbHelper;
    /**
     * A single thread, so queued writes run strictly in submission order. A query made right after
     * an asynchronous write can still run before that write and miss its effect.
     */
    ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile MusicDao sInstance = null;

    public static MusicDao getInstance() {
        if (sInstance == null) {
            synchronized (MusicDao.class) {
                if (sInstance == null) {
                    sInstance = new MusicDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes the application context from GaldeRaContext at the moment the singleton is first
     * built, and opens the helper on it.
     */
    private MusicDao() {
        mContext = GaldeRaContext.getInstance().getApplicationContext();
        mDbHelper = new MusicBaseHelper(mContext);
    }

    /**
     * Returns at once; the row is written later on mExecutor, and any failure there is only
     * logged, never reported to the caller.
     */
    public void insertSong(final String tableName, final MusicSongModel song) {

        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    try {
                        SQLiteDatabase db = mDbHelper.getWritableDatabase();

                        ContentValues values = new ContentValues();
                        values.put("mediaUrl", song.getMediaUrl());
                        values.put("name", song.getName());
                        values.put("albumName", song.getAlbumName());
                        values.put("albumId", song.getAlbumId());
                        values.put("albumArtistName", song.getAlbumArtistName());
                        values.put("duration", song.getDuration());
                        values.put("id", song.getId());
                        values.put("coverUrl", song.getCoverUrl());
                        values.put("initial", song.getInitial());
                        // curTime is the moment the task runs, not the moment insertSong was
                        // called, stored as a millisecond string that querySongs sorts on.
                        values.put("curTime", String.valueOf(System.currentTimeMillis()));
                        // musicType and type are read as fields and stored under music_type and
                        // channelId; querySongs maps channelId back through setType.
                        values.put("music_type", song.musicType);
                        values.put("channelId", song.type);

                        // SQLiteDatabase.insert reports a failed insert as -1 instead of throwing,
                        // so that outcome reaches only the log line below.
                        long result = db.insert(tableName, null, values);
                        LogUtil2.debug(TAG, "插入数据库 成功:" + result);
                        closeDatabase(db);
                    } catch (Exception e) {
                        LogUtil2.debug(TAG, "插入数据库失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and returns rows newest first by curTime. The result is never
     * null: an empty table or a failure gives an empty list, and an exception part-way through
     * keeps the rows already added.
     */
    public List<MusicSongModel> querySongs(String tableName) {
        synchronized (mLock) {
            List<MusicSongModel> songList = new ArrayList<MusicSongModel>();
            SQLiteDatabase db = null;
            try {
                db = mDbHelper.getReadableDatabase();
                Cursor cursor = db.query(tableName, null, null, null, null, null,
                        "curTime DESC", null);
                while (cursor.moveToNext()) {
                    MusicSongModel songModel = new MusicSongModel();
                    songModel.setMediaUrl(cursor.getString(cursor.getColumnIndex("mediaUrl")));
                    songModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    songModel.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
                    songModel.setAlbumId(cursor.getString(cursor.getColumnIndex("albumId")));
                    songModel.setAlbumArtistName(cursor.getString(cursor.getColumnIndex("albumArtistName")));
                    // duration and music_type are read back as ints, matching the values written
                    // by insertSong and replaceSong.
                    songModel.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                    songModel.setId(cursor.getString(cursor.getColumnIndex("id")));
                    songModel.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverUrl")));
                    songModel.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                    songModel.setMusicType(cursor.getInt(cursor.getColumnIndex("music_type")));
                    songModel.setType(cursor.getString(cursor.getColumnIndex("channelId")));

                    songList.add(songModel);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil2.debug("xyz", "查询数据库失败，原因===" + e.toString());
                e.printStackTrace();
            }
            // Placed after the catch so the database is closed on both the success and failure
            // paths.
            closeDatabase(db);
            return songList;
        }
    }

    /**
     * Queued behind any earlier writes, so a delete issued after an insert of the same id removes
     * that row too. It removes every row whose id matches, not only the first.
     */
    public void deleteSongById(final String tableName, final String id) {
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    SQLiteDatabase db = null;
                    try {
                        db = mDbHelper.getWritableDatabase();
                        long result = db.delete(tableName,
                                "id = ?", new String[]{id});
                        LogUtil2.debug("xyz", "删除数据库 成功:" + result);
                    } catch (Exception e) {
                        LogUtil2.debug("xyz", "数据库删除数据失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                    closeDatabase(db);
                }
            }
        });
    }

    /**
     * The table name is concatenated into the SQL text, so it must be a plain table name chosen by
     * code, never user-supplied text.
     */
    public void dropTable(final String tableName) {
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    SQLiteDatabase db = null;
                    try {
                        db = mDbHelper.getWritableDatabase();
                        String sql = "drop table " + tableName;
                        db.execSQL(sql);
                        LogUtil2.debug("xyz", "删除数据表 成功");
                    } catch (Exception e) {
                        LogUtil2.debug("xyz", "数据库删除数据失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                    closeDatabase(db);
                }
            }
        });
    }

    /**
     * Moves a song to the top of querySongs: every row with the same id is deleted, then one fresh
     * row is inserted with a new curTime. For example, with two rows for id "42", both go and one
     * new row stands first in the newest-first order.
     */
    public void replaceSong(final String tableName, final MusicSongModel song) {
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    SQLiteDatabase db = null;
                    try {
                        db = mDbHelper.getWritableDatabase();
                        long result = db.delete(tableName,
                                "id = ?", new String[]{song.getId()});
                        LogUtil2.debug("xyz", "删除数据库 成功:" + result);

                        // SQLiteOpenHelper hands back its already open database here, so the
                        // delete and the insert work on the same connection.
                        db = mDbHelper.getWritableDatabase();

                        ContentValues values = new ContentValues();
                        values.put("mediaUrl", song.getMediaUrl());
                        values.put("name", song.getName());
                        values.put("albumName", song.getAlbumName());
                        values.put("albumId", song.getAlbumId());
                        values.put("albumArtistName", song.getAlbumArtistName());
                        values.put("duration", song.getDuration());
                        values.put("id", song.getId());
                        values.put("coverUrl", song.getCoverUrl());
                        values.put("initial", song.getInitial());
                        values.put("curTime", String.valueOf(System.currentTimeMillis()));
                        values.put("music_type", song.musicType);
                        values.put("channelId", song.type);

                        result = db.insert(tableName, null, values);
                        LogUtil2.debug("xyz", "插入数据库 成功:" + result);
                        closeDatabase(db);
                    } catch (Exception e) {
                        LogUtil2.debug("xyz", "数据库删除数据失败，原因===" + e.toString());
                        e.printStackTrace();
                    }
                    closeDatabase(db);
                }
            }
        });
    }

    public synchronized String queryAlbumCoverUrl(String albumId) {
        String urlString = null;
        String str = "content://media/external/audio/albums/" + albumId;
        Uri uri = Uri.parse(str);
        String[] projection = new String[]{"album_art"};

        Context context = GaldeRaContext.getInstance().getApplicationContext();
        ContentResolver res = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = res.query(uri, projection, null, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
        if (cursor == null) {
            return null;
        }

        // Both counts are checked so that moveToNext and getString(0) run only when a first row
        // with at least one column exists.
        if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
            cursor.moveToNext();
            urlString = cursor.getString(0);
        }
        cursor.close();
        if (urlString == null || urlString.equals("")) {
            return null;
        }
        LogUtil2.debug(TAG, "getMediaSongCoverUrl album_id:" + albumId + " coverurl:" + urlString);
        return urlString;
    }


    /**
     * Looks up cover_music_local by exact song name and returns coverUrl from the first matching
     * row. It returns null when nothing matches or the query fails.
     */
    public String querySongCoverUrl(String songName) {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            String coverString = null;
            try {
                db = mDbHelper.getReadableDatabase();
                Cursor cursor = db.query("cover_music_local", new String[]{"coverUrl"}, "name = ?",
                        new String[]{songName}, null, null, null, null);
                if (cursor.moveToNext()) {
                    coverString = cursor.getString(cursor.getColumnIndex("coverUrl"));
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil2.debug(TAG, "getSongCoverUrl error===" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
            return coverString;
        }
    }

    /**
     * Runs synchronously on the caller's thread. It inserts without removing an earlier row for
     * the same name, so querySongCoverUrl may return either one; deleteCoverUrl removes all rows
     * for a name.
     */
    public void insertCoverUrl(String songName, String coverUrl) {
        synchronized (mLock) {
            try {
                SQLiteDatabase db = mDbHelper.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("name", songName);
                values.put("coverUrl", coverUrl);
                long result = db.insert("cover_music_local", null, values);
                closeDatabase(db);
                LogUtil2.debug(TAG, "insert CoverUrl song:" + songName + " coverUrl:" + coverUrl + " result:" + result);
            } catch (Exception e) {
                LogUtil2.debug(TAG, "insertCoverUrl error" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every cover_music_local row with this name. The log line after the close runs
     * whether or not the delete succeeded.
     */
    public void deleteCoverUrl(String mMusicName) {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            try {
                db = mDbHelper.getWritableDatabase();
                db.delete("cover_music_local", "name = ?", new String[]{mMusicName});
            } catch (Exception e) {
                LogUtil2.debug(TAG, "deleteCover error:" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
            LogUtil2.debug(TAG, "deleteCover mMusicName:" + mMusicName);
        }
    }

    /**
     * Queued resume-point write. The steps must run in this order: limitLastMusic prunes first so
     * the new row is never deleted, insert adds it, then syncLastMusic updates every row sharing
     * its albumId. All three use one open database under mLock.
     */
    public void insertLastMusic(final LastMusicMode mode) {
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    try {
                        SQLiteDatabase db = mDbHelper.getWritableDatabase();
                        // A non-null cursor comes back only in the remote-channel case; it stays
                        // open across the insert and is closed below.
                        Cursor cursor = limitLastMusic(db, mode);

                        ContentValues values = new ContentValues();
                        values.put("music_type", mode.mMusicType);
                        values.put("albumId", mode.mAlbumId);
                        values.put("albumName", mode.mAlbumName);
                        values.put("category_albumId", mode.mCategoryId);
                        values.put("albumArtistName", mode.mArtistName);
                        values.put("coverUrl", mode.mAlbumCover);
                        values.put("curTime", String.valueOf(System.currentTimeMillis()));

                        values.put("song_id", mode.mSongId);


                        values.put("name", mode.mSongName);
                        values.put("song_last_time", mode.mLastSongTime);
                        values.put("duration", mode.mDuration);
                        values.put("song_last_page", mode.mLastSongPage);


                        long result = db.insert("last_recent_music", null, values);
                        // The update also matches the row just inserted, since it has the same
                        // albumId, so sync is at least 1 when the insert succeeded.
                        int sync = syncLastMusic(db, mode);
                        if (cursor != null) {
                            cursor.close();
                        }
                        closeDatabase(db);
                        LogUtil2.debug("GaldeRaMusic", "insertLastMusic = " + mode + " result:" + result + " sync:" + sync);

                    } catch (Exception e) {
                        LogUtil2.debug("GaldeRaMusic", "insertLastMusic error" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the single most recent resume point across all music types and albums, or null when
     * the table is empty or the query fails.
     */
    public LastMusicMode getLastMusic() {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            LastMusicMode mode = null;
            try {
                db = mDbHelper.getReadableDatabase();
                Cursor cursor = db.query("last_recent_music", null, null,
                        null, null, null, "curTime DESC", null);

                if (cursor != null && cursor.moveToNext()) {
                    mode = new LastMusicMode();
                    mode.mMusicType = cursor.getInt(cursor.getColumnIndex("music_type"));
                    mode.mAlbumName = cursor.getString(cursor.getColumnIndex("albumName"));
                    mode.mAlbumId = cursor.getString(cursor.getColumnIndex("albumId"));
                    mode.mArtistName = cursor.getString(cursor.getColumnIndex("albumArtistName"));
                    mode.mCategoryId = cursor.getString(cursor.getColumnIndex("category_albumId"));
                    mode.mAlbumCover = cursor.getString(cursor.getColumnIndex("coverUrl"));

                    mode.mSongId = cursor.getString(cursor.getColumnIndex("song_id"));
                    mode.mLastSongTime = cursor.getInt(cursor.getColumnIndex("song_last_time"));
                    mode.mDuration = cursor.getInt(cursor.getColumnIndex("duration"));
                    mode.mLastSongPage = cursor.getInt(cursor.getColumnIndex("song_last_page"));
                    mode.mSongName = cursor.getString(cursor.getColumnIndex("name"));
                }


                if (cursor != null) {
                    LogUtil2.debug("GaldeRaMusic", "db time" +
                            " getLastMusicModel =" + mode + " allcount:" + cursor.getCount());
                    cursor.close();
                }

            } catch (Exception e) {
                LogUtil2.debug(TAG, "查询数据库失败，原因===" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
            return mode;
        }
    }

    /**
     * Returns the newest row matching both this music type and this album id, or null when none
     * matches or the query fails. The type is bound as its decimal string, for example 2 becomes
     * "2".
     */
    public LastMusicMode getLastMusicModel(int mMusicType, String mAlbumCate, String mAlbumId) {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            LastMusicMode mode = null;
            LogUtil2.debug("GaldeRaMusic", "getLastMusicModel musicType:" + mMusicType + " albumCate:" + mAlbumCate + " albumId:" + mAlbumId);
            try {
                db = mDbHelper.getReadableDatabase();
                Cursor cursor;

                if (!TextUtils.isEmpty(mAlbumCate)) {
                    cursor = db.query("last_recent_music", null, "music_type =? and albumId =? ", new String[]{String.valueOf(mMusicType), mAlbumId}, null, null, "curTime DESC", null);
                } else {
                    cursor = db.query("last_recent_music", null, "music_type =? and albumId =? ", new String[]{String.valueOf(mMusicType), mAlbumId}, null, null, "curTime DESC", null);
                }

                // Only the first row is read; curTime DESC makes it the most recent write for that
                // type and album.
                if (cursor.moveToNext()) {
                    mode = new LastMusicMode();
                    mode.mMusicType = cursor.getInt(cursor.getColumnIndex("music_type"));
                    mode.mAlbumName = cursor.getString(cursor.getColumnIndex("albumName"));
                    mode.mAlbumId = cursor.getString(cursor.getColumnIndex("albumId"));
                    mode.mArtistName = cursor.getString(cursor.getColumnIndex("albumArtistName"));
                    mode.mCategoryId = cursor.getString(cursor.getColumnIndex("category_albumId"));
                    mode.mAlbumCover = cursor.getString(cursor.getColumnIndex("coverUrl"));
                    mode.mSongId = cursor.getString(cursor.getColumnIndex("song_id"));
                    mode.mLastSongTime = cursor.getInt(cursor.getColumnIndex("song_last_time"));
                    mode.mDuration = cursor.getInt(cursor.getColumnIndex("duration"));
                    mode.mLastSongPage = cursor.getInt(cursor.getColumnIndex("song_last_page"));
                    mode.mSongName = cursor.getString(cursor.getColumnIndex("name"));


                }
                LogUtil2.debug("GaldeRaMusic", "db " +
                        " getLastMusicModel =:" + mode + " resultCount:" + cursor.getCount());
                if (cursor != null) {
                    cursor.close();
                }

            } catch (Exception e) {
                LogUtil2.debug("GaldeRaMusic", "查询数据库失败，原因===" + e.toString());
                e.printStackTrace();
            }
            closeDatabase(db);
            return mode;
        }
    }

    /**
     * Clears room in last_recent_music for the row about to be inserted, in one of three cases. An
     * album id of "TEMPLIST_ID" or "10" removes every row with that id regardless of type. When
     * RadioManager.isRemoteChannel accepts the type and album, rows are limited per category.
     * Otherwise type 0 removes only rows of the same type and album, and any other type removes
     * all rows of that type, leaving one row per such type after the insert.
     */
    private Cursor limitLastMusic(SQLiteDatabase db, LastMusicMode mMode) {
        String musicType = "";
        musicType = String.valueOf(mMode.mMusicType);

        if ("TEMPLIST_ID".equals(mMode.mAlbumId) || "10".equals(mMode.mAlbumId)) {
            int deleteCount = db.delete("last_recent_music", "albumId = ? ", new String[]{mMode.mAlbumId});
            LogUtil2.debug("GaldeRaMusic", "limitLastMusic first delete:" + deleteCount + " mAlbumId:" + mMode.mAlbumId);
        } else if (RadioManager.isRemoteChannel(mMode.mMusicType, mMode.mAlbumId)) {
            // Rows of the same type and category, oldest first, so the first row is the least
            // recently saved album in that category.
            Cursor cursor = db.query("last_recent_music", new String[]{"albumId", "curTime"}, "music_type = ? and category_albumId = ?", new String[]{musicType, mMode.mCategoryId},
                    null, null, "curTime ASC", null);
            int deleteCount = 0;
            // With 10 or more rows in the category, every row of the oldest album is removed. For
            // example, 10 single-row albums with "A" oldest drop to 9, and the insert brings the
            // count back to 10.
            if (cursor.getCount() >= 10) {
                if (cursor.moveToNext()) {
                    int count = db.delete("last_recent_music", "music_type = ? and albumId = ? and category_albumId = ?",
                            new String[]{musicType, cursor.getString(cursor.getColumnIndex("albumId")), mMode.mCategoryId});
                    LogUtil2.debug("GaldeRaMusic", "limitLastMusic >10 delete:" + count + " count:" + cursor.getCount());
                }
            }
            // The incoming album's own earlier rows are also removed, so it appears once, with a
            // fresh curTime, after the insert.
            deleteCount = db.delete("last_recent_music", "music_type = ? and albumId = ? and category_albumId = ?", new String[]{musicType, mMode.mAlbumId, mMode.mCategoryId});
            LogUtil2.debug("GaldeRaMusic", "limitLastMusic delete:" + deleteCount);
            // The caller owns this cursor and must close it; insertLastMusic does so after its
            // insert and update.
            return cursor;
        } else {
            int deleteCount = 0;
            if (mMode.mMusicType == 0) {
                deleteCount = db.delete("last_recent_music", "music_type = ? and albumId = ?", new String[]{musicType, mMode.mAlbumId});
            } else {
                deleteCount = db.delete("last_recent_music", "music_type = ? ", new String[]{musicType});
            }
            LogUtil2.debug("GaldeRaMusic", "limitLastMusic delete:" + deleteCount);
        }
        return null;
    }

    /**
     * Copies the new song id, name, position, duration, page, cover and a fresh curTime onto every
     * row with this albumId, whatever its music_type or category. It returns the number of rows
     * changed.
     */
    private int syncLastMusic(SQLiteDatabase db, LastMusicMode mode) {
        ContentValues values = new ContentValues();

        values.put("curTime", String.valueOf(System.currentTimeMillis()));
        values.put("song_id", mode.mSongId);
        values.put("name", mode.mSongName);
        values.put("song_last_time", mode.mLastSongTime);
        values.put("duration", mode.mDuration);
        values.put("song_last_page", mode.mLastSongPage);
        values.put("coverUrl", mode.mAlbumCover);


        int result = db.update("last_recent_music", values, "albumId = ? ", new String[]{mode.mAlbumId});
        return result;
    }


    /**
     * Accepts null and swallows close errors, so callers can call it unconditionally after a
     * failed open or query. The helper reopens the database on the next getReadableDatabase or
     * getWritableDatabase call.
     */
    private void closeDatabase(SQLiteDatabase sqdb) {
        if (sqdb != null) {
            try {
                sqdb.close();
            } catch (Exception e) {
                LogUtil2.debug(TAG, "closeDB error:" + e.getMessage());
            }
        }
    }
}
