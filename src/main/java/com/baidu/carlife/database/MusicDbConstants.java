/*
 * Holds the table names, column names and SQL strings for the local music database. Each statement
 * is built by joining those names, so every statement spells each column the same way. The create
 * statements serve onCreate and some upgrade paths, and the alter statements add single columns
 * during upgrades.
 */
package com.baidu.carlife.database;

/**
 * constants of GaldeRa music local DB.
 */

public class MusicDbConstants {
    public static final String LIKE_MUSIC_LOCAL_TABLE = "like_music_local";
    public static final String LATESTPLAY_MUSIC_LOCAL_TABLE = "latestplay_music_local";
    public static final String COVER_MUSIC_LOCAL_TABLE = "cover_music_local";
    public static final String LAST_RECENT_MUSIC_TABLE = "last_recent_music";

    /**
     * These are the column types written into the SQL. Every text column is varchar(255), a
     * declared type that SQLite does not enforce as a length limit.
     */
    public static final String VARCHAR_255 = "varchar(255)";
    public static final String INTEGER_TYPE = "integer";

    public static final String ID_INDEX = "id_index";
    public static final String MEDIA_URL = "mediaUrl";
    public static final String NAME = "name";
    public static final String ALBUM_NAME = "albumName";
    public static final String ALBUM_ID = "albumId";
    public static final String DURATION = "duration";
    /**
     * id is a text column, kept apart from the autoincrement id_index key.
     */
    public static final String ID = "id";
    /**
     * category_albumId, song_id, song_last_time and song_last_page appear only in the last-recent
     * table.
     */
    public static final String CATEGORY_ALBUM_ID = "category_albumId";
    public static final String SONG_ID = "song_id";
    public static final String SONG_LAST_TIME = "song_last_time";
    public static final String SONG_LAST_PAGE = "song_last_page";
    public static final String ALBUM_ARTIST_NAME = "albumArtistName";
    public static final String COVER_URL = "coverUrl";
    public static final String INITIAL = "initial";
    public static final String CUR_TIME = "curTime";
    public static final String IS_PLAYING = "isPlaying";
    public static final String IS_BUFFERING = "isBuffering";
    public static final String DOWNLOADED_SIZE = "downloadedSize";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String FORMAT = "format";
    public static final String FAVORITE = "favorite";
    /**
     * qqsongid appears only in the cover table.
     */
    public static final String QQ_SONG_ID = "qqsongid";
    public static final String MUSIC_TYPE = "music_type";
    public static final String CHANNEL_ID = "channelId";

    /**
     * IF NOT EXISTS makes running this statement again harmless, so upgrades can create tables
     * without checking first. The liked table has 19 columns, starting with an integer
     * autoincrement id_index key. It already includes music_type and channelId, so a new database
     * needs no alter statements.
     */
    public static final String CREATE_LIKE_MUSIC_LOCAL_SQL = "CREATE TABLE IF NOT EXISTS "
            + LIKE_MUSIC_LOCAL_TABLE
            + "( "
            + ID_INDEX + " " + INTEGER_TYPE + " primary key autoincrement  "
            + "," + MEDIA_URL + " " + VARCHAR_255
            + " ," + NAME + " " + VARCHAR_255
            + " ," + ALBUM_NAME + " " + VARCHAR_255
            + " ," + ALBUM_ID + " " + VARCHAR_255
            + " ," + DURATION + " " + VARCHAR_255
            + " ," + ID + " " + VARCHAR_255
            + " ," + COVER_URL + " " + VARCHAR_255
            + " ," + INITIAL + " " + VARCHAR_255
            + " ," + CUR_TIME + " " + VARCHAR_255
            + " ," + IS_PLAYING + " " + VARCHAR_255
            + " ," + IS_BUFFERING + " " + VARCHAR_255
            + " ," + DOWNLOADED_SIZE + " " + VARCHAR_255
            + " ," + TOTAL_SIZE + " " + VARCHAR_255
            + " ," + FORMAT + " " + VARCHAR_255
            + " ," + FAVORITE +  " " + VARCHAR_255
            + " ," + MUSIC_TYPE + " " + INTEGER_TYPE
            + " ," + CHANNEL_ID + " " + VARCHAR_255
            + " ," + ALBUM_ARTIST_NAME + " " + VARCHAR_255
            + " )";

    /**
     * Uses the same 19 columns as the liked table. For older databases, both tables get music_type
     * and channelId through paired alter statements.
     */
    public static final String CREATE_LATESTPLAY_MUSIC_LOCAL_SQL = "CREATE TABLE IF NOT EXISTS "
            + LATESTPLAY_MUSIC_LOCAL_TABLE
            + "( "
            + ID_INDEX + " " + INTEGER_TYPE + " primary key autoincrement  "
            + "," + MEDIA_URL + " " + VARCHAR_255
            + " ," + NAME + " " + VARCHAR_255
            + " ," + ALBUM_NAME + " " + VARCHAR_255
            + " ," + ALBUM_ID + " " + VARCHAR_255
            + " ," + DURATION + " " + VARCHAR_255
            + " ," + ID + " " + VARCHAR_255
            + " ," + COVER_URL + " " + VARCHAR_255
            + " ," + INITIAL + " " + VARCHAR_255
            + " ," + CUR_TIME + " " + VARCHAR_255
            + " ," + IS_PLAYING + " " + VARCHAR_255
            + " ," + IS_BUFFERING + " " + VARCHAR_255
            + " ," + DOWNLOADED_SIZE + " " + VARCHAR_255
            + " ," + TOTAL_SIZE + " " + VARCHAR_255
            + " ," + FORMAT + " " + VARCHAR_255
            + " ," + FAVORITE +  " " + VARCHAR_255
            + " ," + MUSIC_TYPE + " " + INTEGER_TYPE
            + " ," + CHANNEL_ID + " " + VARCHAR_255
            + " ," + ALBUM_ARTIST_NAME + " " + VARCHAR_255
            + " )";

    /**
     * Joining the parts yields, for example, CREATE TABLE IF NOT EXISTS cover_music_local(
     * id_index integer primary key autoincrement  ,id varchar(255) ,name varchar(255) and so on,
     * up to ,albumArtistName varchar(255) ). SQLite accepts the extra spaces around the commas.
     */
    public static final String CREATE_COVER_MUSIC_LOCAL_SQL = "CREATE TABLE IF NOT EXISTS "
            + COVER_MUSIC_LOCAL_TABLE
            + "( "
            + ID_INDEX + " " + INTEGER_TYPE + " primary key autoincrement  "
            + "," + ID + " " + VARCHAR_255
            + " ," + NAME + " " + VARCHAR_255
            + " ," + ALBUM_NAME + " " + VARCHAR_255
            + " ," + COVER_URL + " " + VARCHAR_255
            + " ," + QQ_SONG_ID +  " " + VARCHAR_255
            + " ," + ALBUM_ARTIST_NAME + " " + VARCHAR_255
            + " )";

    /**
     * Unlike the other tables, duration and song_last_time are integers here. The statement also
     * includes coverUrl, which is why the 3 to 5 upgrade needs no separate coverUrl alter.
     */
    public static final String CREATE_LAST_RECENT_MUSIC_SQL = "CREATE TABLE IF NOT EXISTS "
            + LAST_RECENT_MUSIC_TABLE
            + "( "
            + ID_INDEX + " " + INTEGER_TYPE + " primary key autoincrement  "
            + "," + MUSIC_TYPE + " " + INTEGER_TYPE
            + " ," + ALBUM_ID + " " + VARCHAR_255
            + " ," + ALBUM_NAME + " " + VARCHAR_255
            + " ," + CATEGORY_ALBUM_ID + " " + VARCHAR_255
            + " ," + ALBUM_ARTIST_NAME + " " + VARCHAR_255
            + " ," + SONG_ID + " " + VARCHAR_255
            + " ," + CUR_TIME + " " + VARCHAR_255
            + " ," + NAME + " " + VARCHAR_255
            + " ," + COVER_URL + " " + VARCHAR_255
            + " ," + SONG_LAST_PAGE + " " + VARCHAR_255
            + " ," + DURATION + " " + INTEGER_TYPE
            + " ," + SONG_LAST_TIME + " " + INTEGER_TYPE
            + " )";

    /**
     * Each alter adds one column, for example alter table like_music_local add column music_type
     * integer. SQLite rejects adding a column that already exists, so each alter must run only on
     * a table that lacks the column.
     */
    public static final String ALTER_LIKE_ADD_MUSIC_TYPE_SQL = "alter table " + LIKE_MUSIC_LOCAL_TABLE + " add column " + MUSIC_TYPE + " " + INTEGER_TYPE;
    public static final String ALTER_LIKE_ADD_CHANNEL_ID_SQL = "alter table " + LIKE_MUSIC_LOCAL_TABLE + " add column " + CHANNEL_ID + " " + VARCHAR_255;
    public static final String ALTER_LATESTPLAY_ADD_MUSIC_TYPE_SQL = "alter table " + LATESTPLAY_MUSIC_LOCAL_TABLE + " add column " + MUSIC_TYPE + " " + INTEGER_TYPE;
    public static final String ALTER_LATESTPLAY_ADD_CHANNEL_ID_SQL = "alter table " + LATESTPLAY_MUSIC_LOCAL_TABLE + " add column " + CHANNEL_ID + " " + VARCHAR_255;
    /**
     * Runs only for the 4 to 5 upgrade; tables made by the current create statement already have
     * coverUrl.
     */
    public static final String ALTER_LAST_RECENT_ADD_COVER_URL_SQL = "alter table " + LAST_RECENT_MUSIC_TABLE + " add column " + COVER_URL + " " + VARCHAR_255;
}
