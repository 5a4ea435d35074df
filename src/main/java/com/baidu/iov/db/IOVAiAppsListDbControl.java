/*
 * Stores per-app configuration for AI apps (app id, full-screen support, version) in one SQLite
 * table and reads it back as IOVConfigInfo objects. getInstance must run first: it creates the
 * shared static helper that every query, insert and delete goes through, and release clears both
 * so the next getInstance builds them anew. Reads get a full-table cursor from getQueryCursor and
 * filter rows in Java. Writes run inside a transaction that is committed only when every step
 * succeeds. The nested enum supplies the column and table names, and the nested helper creates the
 * table from them.
 */
package com.baidu.iov.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.iov.aiapps.IOVConfigInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * ai app 应用管理
 */
@Keep
public class IOVAiAppsListDbControl {
    /**
     * Database file name passed to the helper; the table lives in this file.
     */
    public static final String DB_NAME = "iov_ai_config_apps.db";

    private static final int DB_VERSION_1 = 1;
    private static final int DB_VERSION  = DB_VERSION_1;

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance from other
     * threads.
     */
    private static volatile IOVAiAppsListDbControl sInstance;
    /**
     * Shared by all callers; assigned together with sInstance and set to null by release.
     */
    private static IOVaAiAppsAppDbHelper sHelper;
    private static final boolean DEBUG = false;
    private static final String TAG = "IOVAiAppsListDbControl";

    /**
     * 获取唯一实例
     */
    public static IOVAiAppsListDbControl getInstance(Context context) {
        // The context is only used on the first call; later calls return the existing instance and
        // ignore it.
        if (sInstance == null) {
            synchronized (IOVAiAppsListDbControl.class) {
                if (sInstance == null) {
                    // The application context is stored so the helper does not keep a
                    // shorter-lived context such as an Activity.
                    sHelper = new IOVaAiAppsAppDbHelper(
                            context.getApplicationContext(), DB_NAME, DB_VERSION);
                    sInstance = new IOVAiAppsListDbControl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取SQLiteOpenHelper
     */
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return sHelper;
    }

    public SQLiteDatabase getDatabase() {
        // Opens or creates the database on first use, which runs the helper's onCreate when the
        // file has no schema yet.
        return sHelper.getWritableDatabase();
    }

    public List<IOVConfigInfo> queryAiAppsConfigList() {
        // May be null if the query throws an SQLException; the checks below then give an empty
        // list.
        Cursor cursor = getQueryCursor();
        List<IOVConfigInfo> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                IOVConfigInfo appInfo = new IOVConfigInfo();
                int appNameIndex = cursor.getColumnIndex(IOVAiAppsTable.app_id.name());
                int appSupportFull = cursor.getColumnIndex(IOVAiAppsTable.support_full_screen.name());
                int appVersion = cursor.getColumnIndex(IOVAiAppsTable.aiapp_version.name());
                String appKey = cursor.getString(appNameIndex);
                // Rows without an app id are skipped, so the list never holds an entry with an
                // empty key.
                if (TextUtils.isEmpty(appKey)) {
                    continue;
                }
                appInfo.setAppKey(cursor.getString(appNameIndex));
                appInfo.setAppVersionCode(cursor.getString(appVersion));
                // The support_full_screen column is what fills the screen type.
                appInfo.setScreenType(cursor.getString(appSupportFull));
                list.add(appInfo);
            }
        }
        // The cursor is closed here on both the empty and the filled path.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 请求ai app的App 配置
     * @param appId
     * @return
     */
    public IOVConfigInfo queryAiAppConfig(String appId) {
        // Scans the whole table and compares app ids in Java instead of filtering in SQL.
        Cursor cursor = getQueryCursor();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int appNameIndex = cursor.getColumnIndex(IOVAiAppsTable.app_id.name());
                // appkeyIndex holds the support_full_screen column index, which is set as the
                // screen type below.
                int appkeyIndex = cursor.getColumnIndex(IOVAiAppsTable.support_full_screen.name());
                int appVersionCodeIndex = cursor.getColumnIndex(IOVAiAppsTable.aiapp_version.name());
                String appKey = cursor.getString(appNameIndex);
                // Because empty ids are skipped, an empty or null appId never matches and the
                // method returns null.
                if (TextUtils.isEmpty(appKey)) {
                    continue;
                }
                if (!TextUtils.equals(appId, appKey)) {
                    continue;
                }

                IOVConfigInfo appInfo = new IOVConfigInfo();
                appInfo.setAppKey(cursor.getString(appNameIndex));
                appInfo.setAppVersionCode(cursor.getString(appVersionCodeIndex));
                appInfo.setScreenType(cursor.getString(appkeyIndex));
                // Closed before the early return, since the closing code after the loop is not
                // reached on a match.
                cursor.close();
                return appInfo;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Null means no row had the given app id or the query failed.
        return null;
    }

    /**
     * 删除所有数据
     *
     * @param context
     * @return
     */
    public boolean deleteAll(Context context) {
        // Goes through getInstance, so the given context only matters if no instance exists yet.
        SQLiteDatabase db = IOVAiAppsListDbControl.getInstance(context).getSQLiteOpenHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            int effect = db.delete(IOVAiAppsTable.IOV_TABLE_NAME, null, null);
            // An empty table deletes zero rows and yields false; the transaction then ends without
            // being marked successful.
            if (effect <= 0) {
                return false;
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs on every path; without setTransactionSuccessful it rolls the
            // work back.
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 获取游标
     */
    private Cursor getQueryCursor() {
        Cursor cursor = null;
        // All columns are selected; callers look them up by name through the enum.
        String sql = "select * from " + IOVAiAppsTable.IOV_TABLE_NAME;
        try {
            cursor = sHelper.getReadableDatabase().rawQuery(sql, null);
        } catch (SQLException e) {
            // query failed, null is returned
        }
        return cursor;
    }

    public boolean insertSwanInfoBulk(Context context, List<IOVConfigInfo> listInfo) {
        long ds = -1;
        // A null or empty list writes nothing and returns false.
        if (listInfo == null || listInfo.size() <= 0) {
            return false;
        }
        SQLiteDatabase db = IOVAiAppsListDbControl.getInstance(context)
                .getSQLiteOpenHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            for (int i = 0; i < listInfo.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(IOVAiAppsTable.app_id.name(), listInfo.get(i).getAppKey());
                values.put(IOVAiAppsTable.aiapp_version.name(), listInfo.get(i).getAppVersionCode());
                values.put(IOVAiAppsTable.support_full_screen.name(), String.valueOf(listInfo.get(i).getScreenType()));
                // app_id is UNIQUE, so CONFLICT_REPLACE removes an existing row with the same id
                // and inserts the new one instead of failing.
                ds = db.insertWithOnConflict(IOVAiAppsTable.IOV_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // A negative row id means the insert failed; returning here skips
                // setTransactionSuccessful, so the finally block rolls back the whole batch, e.g.
                // with three items and a failure on the second, the first is undone too.
                if (ds < 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * release
     */
    public void release() {
        // Cleared before closing so the next getInstance call creates a fresh helper and instance.
        sInstance = null;
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
    }

    /**
     * IOV_AI_APP_CACHE表域信息
     */
    public enum IOVAiAppsTable {
        /**
         * Constant names double as column names through name() and string concatenation, so
         * renaming one changes the schema.
         */
        _id,
        //appKey
        app_id,
        // supportFullScreen
        support_full_screen,
        // version
        aiapp_version;

        /**
         * Name of the table that every query and write uses.
         */
        public static final String IOV_TABLE_NAME = "iov_ai_apps_config_cache";
    }

    /**
     * swan db cache tables
     */
    public final static class IOVaAiAppsAppDbHelper extends SQLiteOpenHelper {

        /**
         * @param context
         * @param name database file name
         * @param version database version
         */
        public IOVaAiAppsAppDbHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        private void createTable(SQLiteDatabase db) {
            try {
                db.execSQL(getCreateTableSql());
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        /**
         * Called by SQLiteOpenHelper only when the database has no schema yet.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
            DuerLog.debug("jdoe", "createSwanAppCacheTable(db)");
        }

        /**
         * get create table sql
         */
        public String getCreateTableSql() {
            // _id is an autoincrement primary key and app_id is UNIQUE, which makes the
            // replace-on-conflict insert act per app id.
            return "CREATE TABLE " + IOVAiAppsTable.IOV_TABLE_NAME + " ("
                    + IOVAiAppsTable._id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + IOVAiAppsTable.app_id + " TEXT UNIQUE,"
                    + IOVAiAppsTable.support_full_screen + " TEXT,"
                    + IOVAiAppsTable.aiapp_version + " TEXT"
                    + ");";
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (int i = oldVersion; i < newVersion; i++) {
                // no schema migrations yet
            }
        }
    }
}
