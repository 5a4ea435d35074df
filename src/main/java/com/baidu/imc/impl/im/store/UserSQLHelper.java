package com.baidu.imc.impl.im.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.im.frame.utils.LogUtil2;

/** Opens the user's IM database; the tables belong to the BaseDbUtil subclasses. */
public class UserSQLHelper extends SQLiteOpenHelper {
    private static final String TAG = "UserSQLHelper";
    private static final String DEFAULT_DB_NAME = "imc_user.db";
    private static final int DB_VERSION = 1;
    private SQLiteDatabase database;
    private boolean logging = false;

    public UserSQLHelper(Context context) {
        this(context, DEFAULT_DB_NAME);
    }

    public UserSQLHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
            if (logging) {
                LogUtil2.d(TAG, "open " + getDatabaseName());
            }
        }
        return database;
    }

    public synchronized boolean isDatabaseOpen() {
        return database != null && database.isOpen();
    }

    public void setLogging(boolean enable) {
        logging = enable;
    }

    @Override
    public synchronized void close() {
        super.close();
        database = null;
    }
}
