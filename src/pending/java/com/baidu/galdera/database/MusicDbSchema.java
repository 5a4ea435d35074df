/*
 * Holds the SQL text and column names for three local music tables: recently played songs, liked
 * songs and song cover URLs. MusicDao builds its queries and ContentValues from these names, so a
 * column renamed here changes both the CREATE statements and the keys MusicDao reads and writes.
 * The two song tables share one column layout, and four ALTER statements add the music_type and
 * channelId columns to them.
 */
package com.baidu.galdera.database;

/**
 * 播放列表schema字段
 */
public class MusicDbSchema {
    /**
     * Refers to constants declared further down by their class-qualified names, which Java allows;
     * as compile-time constants their values are already fixed, so the string comes out complete.
     * IF NOT EXISTS makes a second run on an existing table do nothing.
     */
    public static final String CREATE_LATESTPLAY_TABLE = "CREATE TABLE IF NOT EXISTS latestplay_music_local( "
            + "id_index integer primary key autoincrement "
            + " ," + MusicDbSchema.MEDIA_URL + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.NAME + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.ALBUM_NAME + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.ALBUM_ID + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.DURATION + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.ID + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.COVER_URL + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.INITIAL + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.CUR_TIME + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.IS_PLAYING + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.IS_BUFFERING + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.DOWNLOADED_SIZE + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.TOTAL_SIZE + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.FORMAT + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.FAVORITE + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.MUSIC_TYPE + " " + MusicDbSchema.INTEGER_TYPE
            + " ," + MusicDbSchema.CHANNEL_ID + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.ALBUM_ARTIST_NAME + " " + MusicDbSchema.VARCHAR_TYPE
            + " )";
    /**
     * insertCoverUrl fills only name and coverUrl, so id, albumName, qqsongid and albumArtistName
     * stay NULL in the rows it writes.
     */
    public static final String CREATE_COVER_TABLE = "CREATE TABLE IF NOT EXISTS cover_music_local( "
            + "id_index integer primary key autoincrement "
            +  " ," + MusicDbSchema.ID + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.NAME + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.ALBUM_NAME + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.COVER_URL + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.QQ_SONG_ID + " " + MusicDbSchema.VARCHAR_TYPE
            + " ," + MusicDbSchema.ALBUM_ARTIST_NAME + " " + MusicDbSchema.VARCHAR_TYPE
            + " )";

    /**
     * Each ALTER adds one column; SQLite rejects ADD COLUMN when the table already has that
     * column, so each may run only on a table built without it. Tables made from the current
     * CREATE strings already include both columns.
     */
    public static final String ALTER_LIKE_ADD_MUSIC_TYPE = "alter table " + MusicDbSchema.LIKE_TABLE + " add column " + MusicDbSchema.MUSIC_TYPE + " " + MusicDbSchema.INTEGER_TYPE;
    public static final String ALTER_LIKE_ADD_CHANNEL_ID = "alter table " + MusicDbSchema.LIKE_TABLE + " add column " + MusicDbSchema.CHANNEL_ID + " " + MusicDbSchema.VARCHAR_TYPE;
    public static final String ALTER_LATESTPLAY_ADD_MUSIC_TYPE = "alter table " + MusicDbSchema.LATESTPLAY_TABLE + " add column " + MusicDbSchema.MUSIC_TYPE + " " + MusicDbSchema.INTEGER_TYPE;
    public static final String ALTER_LATESTPLAY_ADD_CHANNEL_ID = "alter table " + MusicDbSchema.LATESTPLAY_TABLE + " add column " + MusicDbSchema.CHANNEL_ID + " " + MusicDbSchema.VARCHAR_TYPE;

    public static final String LIKE_TABLE = "like_music_local";
    public static final String LATESTPLAY_TABLE = "latestplay_music_local";
    public static final String COVER_TABLE = "cover_music_local";

    /**
     * Every text column is declared varchar(255); SQLite gives it text affinity and does not cut
     * values longer than 255 characters.
     */
    public static final String VARCHAR_TYPE = "varchar(255)";
    public static final String INTEGER_TYPE = "integer";
    /**
     * Autoincrement row key in all three tables; MusicDao never sets it.
     */
    public static final String ID_INDEX = "id_index";
    public static final String MEDIA_URL = "mediaUrl";
    public static final String NAME = "name";
    public static final String ALBUM_NAME = "albumName";
    public static final String ALBUM_ID = "albumId";
    public static final String ALBUM_ARTIST_NAME = "albumArtistName";
    public static final String DURATION = "duration";
    /**
     * Song id stored as text; deleteSongById and replaceSong match rows on it.
     */
    public static final String ID = "id";
    public static final String COVER_URL = "coverUrl";
    public static final String INITIAL = "initial";
    /**
     * Holds the insert time in milliseconds as text; querySongs sorts by it to put the latest song
     * first.
     */
    public static final String CUR_TIME = "curTime";
    public static final String IS_PLAYING = "isPlaying";
    public static final String IS_BUFFERING = "isBuffering";
    public static final String DOWNLOADED_SIZE = "downloadedSize";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String FORMAT = "format";
    public static final String FAVORITE = "favorite";
    public static final String QQ_SONG_ID = "qqsongid";
    /**
     * The only integer column apart from id_index; MusicDao stores discNo here.
     */
    public static final String MUSIC_TYPE = "music_type";
    public static final String CHANNEL_ID = "channelId";

    /**
     * Same columns in the same order as CREATE_LATESTPLAY_TABLE, so a row written through MusicDao
     * fits either table. Declared after the column constants, it can use their plain names.
     */
    public static final String CREATE_LIKE_TABLE = "CREATE TABLE IF NOT EXISTS like_music_local( "
            + "id_index integer primary key autoincrement "
            + " ," + MEDIA_URL + " " + VARCHAR_TYPE
            + " ," + NAME + " " + VARCHAR_TYPE
            + " ," + ALBUM_NAME + " " + VARCHAR_TYPE
            + " ," + ALBUM_ID + " " + VARCHAR_TYPE
            + " ," + DURATION + " " + VARCHAR_TYPE
            + " ," + ID + " " + VARCHAR_TYPE
            + " ," + COVER_URL + " " + VARCHAR_TYPE
            + " ," + INITIAL + " " + VARCHAR_TYPE
            + " ," + CUR_TIME + " " + VARCHAR_TYPE
            + " ," + IS_PLAYING + " " + VARCHAR_TYPE
            + " ," + IS_BUFFERING + " " + VARCHAR_TYPE
            + " ," + DOWNLOADED_SIZE + " " + VARCHAR_TYPE
            + " ," + TOTAL_SIZE + " " + VARCHAR_TYPE
            + " ," + FORMAT + " " + VARCHAR_TYPE
            + " ," + FAVORITE + " " + VARCHAR_TYPE
            + " ," + MUSIC_TYPE + " " + INTEGER_TYPE
            + " ," + CHANNEL_ID + " " + VARCHAR_TYPE
            + " ," + ALBUM_ARTIST_NAME + " " + VARCHAR_TYPE
            + " )";
}
