package com.baidu.navi.favorite.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.navisdk.framework.BNContextManager;

/**
 * The database of the favourites' order: the stuck keys (Fvorite_Order) and the un-stuck keys
 * (Fvorite_Order_Cancel), one "key" column each.
 */
public class FavoriteDataBaseManager {
    private static final String DB_NAME = "favorite_order.db";
    private static final int DB_VERSION = 1;

    private static volatile FavoriteDataBaseManager sInstance;

    private SQLiteOpenHelper mHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCount;

    public static FavoriteDataBaseManager getInstance() {
        if (sInstance == null) {
            synchronized (FavoriteDataBaseManager.class) {
                if (sInstance == null) {
                    sInstance = new FavoriteDataBaseManager();
                }
            }
        }
        return sInstance;
    }

    /** Opens (or shares) the database; null without an application context. */
    public synchronized SQLiteDatabase openOrderDataBase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            Context context = BNContextManager.getInstance().getApplicationContext();
            if (context == null) {
                return null;
            }
            mHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS Fvorite_Order (key TEXT)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS Fvorite_Order_Cancel (key TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            mDatabase = mHelper.getWritableDatabase();
            mOpenCount = 0;
        }
        mOpenCount++;
        return mDatabase;
    }

    /** Closes the database when the last user has closed it. */
    public synchronized void closeOrderDataBase() {
        if (mOpenCount > 0 && --mOpenCount == 0 && mHelper != null) {
            mHelper.close();
            mDatabase = null;
        }
    }
}
