/*
 * Caches mini-app metadata in one SQLite table with a unique app_id column. getInstance builds the
 * open helper and the singleton once, through double-checked locking. getAllApps reads every row
 * into SwanAppInfo objects, saveApps upserts a list inside one transaction, and deleteAll removes
 * all rows inside one transaction. release closes the helper and clears both statics, so the next
 * getInstance opens the database again. The helper creates the version 2 schema on a fresh install
 * and adds the two newer columns when upgrading from version 1.
 */
package com.baidu.swan.apps.iov.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.swan.apps.database.SwanAppInfo;
import com.baidu.swan.apps.runtime.AppContextProvider;

import java.util.ArrayList;
import java.util.List;

public class IOVAiAppsListDbControl {
    private static final boolean DEBUG = false;
    private static final String TAG = "IOVAiAppsListDbControl";
    public static final String DB_NAME = "iov_ai_apps.db";
    private static final int DB_VERSION_1 = 1;
    private static final int DB_VERSION_2 = 2;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, and each step between the old and new
     * version needs its own case there.
     */
    private static final int DB_VERSION = DB_VERSION_2;//当表发生重大修改的时候就可能需要改变版本号

    /**
     * Static and shared by all callers; it is set in getInstance and closed and nulled in release.
     */
    private static IOVaAiAppsAppDbHelper mDbHelper;
    /**
     * volatile so the unsynchronized first null check in getInstance sees a fully built instance.
     */
    private static volatile IOVAiAppsListDbControl sInstance;


    public static IOVAiAppsListDbControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IOVAiAppsListDbControl.class) {
                if (sInstance == null) {
                    // The application context is used so the helper outlives any Activity that
                    // called getInstance.
                    mDbHelper = new IOVaAiAppsAppDbHelper(context.getApplicationContext(), DB_NAME, DB_VERSION);
                    sInstance = new IOVAiAppsListDbControl();
                }
            }
        }
        return sInstance;
    }

    public static final class IOVaAiAppsAppDbHelper extends SQLiteOpenHelper {

        public IOVaAiAppsAppDbHelper(Context context, String databaseName, int dbVersion) {
            super(context, databaseName, null, dbVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A fresh install gets the full version 2 schema here, so onUpgrade never runs for it.
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Applies one step per version crossed. Example: old 1, new 2 runs case DB_VERSION_1
            // once, which adds the two columns.
            for (int version = oldVersion; version < newVersion; version ++) {
                switch (version) {
                    case DB_VERSION_1:
                        addVersion2Columns(db);
                        break;
                    default:
            }
        }
    }

        /**
         * Rows that already exist get NULL in both new TEXT columns.
         */
        private void addVersion2Columns(SQLiteDatabase db) {
            String app_version_sql = "ALTER TABLE " + IOVAiAppsTable.TABLE_NAME + " ADD COLUMN "
                + IOVAiAppsTable.aiapp_version + " TEXT";
            String pay_info_sql = "ALTER TABLE " + IOVAiAppsTable.TABLE_NAME + " ADD COLUMN "
                + IOVAiAppsTable.aiapps_pay_info + " TEXT";
            db.execSQL(app_version_sql);
            db.execSQL(pay_info_sql);
        }

        private void createTables(SQLiteDatabase db) {
            try {
                // A failure is swallowed, so the table may not exist; getQueryCursor then returns
                // null and getAllApps returns an empty list.
                db.execSQL(getCreateTableSql());
            } catch (Exception e) {
                e.getStackTrace();
            }

        }
        public String getCreateTableSql() {
            // The UNIQUE constraint on app_id is what lets saveApps' CONFLICT_REPLACE overwrite an
            // app's earlier row. app_icon is declared INTEGER but receives logo URL strings, which
            // SQLite's column affinity keeps as text.
            return  "CREATE TABLE " + IOVAiAppsTable.TABLE_NAME + " ("
                    + IOVAiAppsTable._id  + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + IOVAiAppsTable.app_id  + " TEXT UNIQUE,"
                    + IOVAiAppsTable.app_name + " TEXT,"
                    + IOVAiAppsTable.app_show_name + " TEXT,"
                    + IOVAiAppsTable.app_icon  + " INTEGER,"
                    + IOVAiAppsTable.app_desc + " TEXT,"
                    + IOVAiAppsTable.support_full_screen + " TEXT,"
                    + IOVAiAppsTable.app_company + " TEXT,"
                    + IOVAiAppsTable.aiapp_version + " TEXT,"
                    + IOVAiAppsTable.aiapps_pay_info + " TEXT"
                    + ");";
        }
    }

    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return mDbHelper;
    }

    /**
     * Never returns null: a null cursor or an empty table gives an empty list. aiapp_version and
     * aiapps_pay_info are not read.
     */
    public List<SwanAppInfo> getAllApps() {
        Cursor cursor = getQueryCursor();
        List<SwanAppInfo> appInfoList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                SwanAppInfo appInfo = new SwanAppInfo();
                int appIndex = cursor.getColumnIndex(IOVAiAppsTable.app_id.name());
                int appNameIndex = cursor.getColumnIndex(IOVAiAppsTable.app_name.name());
                int appShowNameIndex = cursor.getColumnIndex(IOVAiAppsTable.app_show_name.name());
                int appIconIndex = cursor.getColumnIndex(IOVAiAppsTable.app_icon.name());
                int descIndex = cursor.getColumnIndex(IOVAiAppsTable.app_desc.name());
                int AppCompanyIndex = cursor.getColumnIndex(IOVAiAppsTable.app_company.name());
                int supprotFullScreenIndex = cursor.getColumnIndex(IOVAiAppsTable.support_full_screen.name());
                // app_id 为空的记录跳过
                if (TextUtils.isEmpty(cursor.getString(appIndex))) {
                    continue;
                }
                appInfo.setAppID(cursor.getString(appIndex));
                appInfo.setName(cursor.getString(appNameIndex));
                appInfo.setAppTitle(cursor.getString(appShowNameIndex));
                appInfo.setAppLogoUrl(cursor.getString(appIconIndex));
                appInfo.setAppDesc(cursor.getString(descIndex));
                appInfo.setServiceCategory(cursor.getString(AppCompanyIndex));
                // saveApps stores this as the text "true" or "false"; parseBoolean gives false for
                // null or any other text.
                appInfo.setSupportFullScreen(Boolean.parseBoolean(cursor.getString(supprotFullScreenIndex)));
                appInfoList.add(appInfo);
            }
        }
        // The cursor is closed after the loop in every case, including when it held no rows.
        if (cursor != null) {
            cursor.close();
        }
        return appInfoList;
    }

    /**
     * Returns true only if at least one row was deleted; an already empty table returns false.
     */
    public boolean deleteAll() {
        // Goes through getInstance, so it reopens the helper if release was called earlier.
        final SQLiteDatabase dbHelper = IOVAiAppsListDbControl.getInstance(AppContextProvider.getAppContext()).
                getSQLiteOpenHelper().getWritableDatabase();

        try {
            dbHelper.beginTransaction();
            if (dbHelper.delete(IOVAiAppsTable.TABLE_NAME, null, null) <= 0) {
                // This return still runs the finally block; without setTransactionSuccessful,
                // endTransaction rolls back.
                return false;
            }
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private Cursor getQueryCursor() {
        Cursor cursor = null;
        try {
            // SQLException is swallowed and null is returned, which getAllApps treats as an empty
            // table.
            cursor = mDbHelper.getReadableDatabase().rawQuery("select * from " + IOVAiAppsTable.TABLE_NAME, null);
        } catch (SQLException e) {
        }
        return cursor;
    }

    public boolean saveApps(List<SwanAppInfo> appList) {
        // A null or empty list returns false without opening the database.
        if (appList != null && appList.size() > 0) {
             SQLiteDatabase writableDatabase = IOVAiAppsListDbControl.getInstance(AppContextProvider.getAppContext()).
                    getSQLiteOpenHelper().getWritableDatabase();
            try {
                writableDatabase.beginTransaction();
                for (int i = 0; i < appList.size(); i++) {
                    ContentValues value = new ContentValues();
                    value.put(IOVAiAppsTable.app_id.name(), appList.get(i).getAppID());
                    value.put(IOVAiAppsTable.app_icon.name(), appList.get(i).getAppLogoUrl());
                    value.put(IOVAiAppsTable.app_name.name(), appList.get(i).getName());
                    value.put(IOVAiAppsTable.app_show_name.name(), appList.get(i).getAppTitle());
                    value.put(IOVAiAppsTable.app_company.name(), appList.get(i).getServiceCategory());
                    value.put(IOVAiAppsTable.app_desc.name(), appList.get(i).getAppDesc());
                    value.put(IOVAiAppsTable.support_full_screen.name(), String.valueOf(appList.get(i).getSupportFullScreen()));
                    // REPLACE deletes the row that has the same app_id and inserts a new one. The
                    // row gets a new _id, and aiapp_version and aiapps_pay_info become NULL,
                    // because they are not written here.
                    long insertResult = writableDatabase.insertWithOnConflict(
                            IOVAiAppsTable.TABLE_NAME, null, value, SQLiteDatabase.CONFLICT_REPLACE);
                    if (insertResult < 0) {
                        // Any failed insert ends the whole batch. Example: with three apps and a
                        // failure on the second, the transaction is not marked successful and none
                        // of them is kept.
                        return false;
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (writableDatabase != null) {
                    try {
                        writableDatabase.endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }


    public SQLiteDatabase getDatabase() {
        return mDbHelper.getWritableDatabase();
    }


    /**
     * Clears the singleton first, so a later getInstance builds a new helper instead of returning
     * this closed one.
     */
    public void release() {
        sInstance = null;
        if (mDbHelper != null) {
            mDbHelper.close();
        }
        mDbHelper = null;
    }

    /**
     * Column lookups use name(), not ordinal, so this order need not match the column order in
     * CREATE TABLE.
     */
    public enum IOVAiAppsTable {
    _id,
        app_id,
        app_name,
        app_show_name,
        app_icon,
        app_desc,
        app_company,
        support_full_screen,
    aiapp_version,
    aiapps_pay_info;
        public static final String TABLE_NAME = "iov_ai_apps_cache";
    }

}
