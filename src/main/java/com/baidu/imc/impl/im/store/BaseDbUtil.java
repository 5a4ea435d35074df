/*
 * Gives generic SQLite create, read, update and delete helpers to subclasses that each describe
 * one table through getTableName, getColumns, toContentValues and fromCursor. All instances share
 * one static UserSQLHelper and one static lock, so every database call from every subclass is
 * serialised, and the helper is picked by whichever constructor ran most recently. Read methods
 * build a cursor through queryWithLimit, map rows with fromCursor and close the cursor. Write
 * methods catch every Exception and Error, log it under getLogTag and report failure as false, 0,
 * -1 or an empty result instead of throwing. clearAllCaches closes the named helpers and resets
 * the shared helper, so a constructor must run again before any further call.
 */
package com.baidu.imc.impl.im.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.im.frame.utils.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * a base database utility, provide some common methods that every database utility class must have.
 */
public abstract class BaseDbUtil<T> {

    private static final String TAG = "DataBaseUtil";
    private static final boolean DEBUG = false;
    // 静态UserSQLHelper对象
    protected static volatile UserSQLHelper sqlHelper;

    /**
     * Every database call in this class synchronises on this one object, so calls from all
     * subclasses run one at a time. It is public, so outside code can hold it to group several
     * calls.
     */
    public static final Object lock = new Object();
    /**
     * In this class it is only read by clearAllCaches, which logs each non-null value and then
     * empties the map.
     */
    protected static Map<String, Object> utilCache = new HashMap<String, Object>();
    /**
     * Maps a database name to the UserSQLHelper made for it, so repeated construction with the
     * same name reuses one helper instead of opening another.
     */
    protected static Map<String, Object> helperMap = new HashMap<String, Object>();
    
    public static UserSQLHelper getSqlHelper() {
        return sqlHelper;
    }

    /**
     * Creates the shared helper only when none exists yet, using a double null check: the outer
     * check skips locking once a helper is set, and the inner check stops two threads that both
     * passed the outer check from creating two helpers.
     */
    public BaseDbUtil(Context context) {
        if (BaseDbUtil.sqlHelper == null) {
            synchronized (BaseDbUtil.lock) {
                if (BaseDbUtil.sqlHelper == null) {
                    BaseDbUtil.sqlHelper = new UserSQLHelper(context);
                }
            }
        }
    }

    /**
     * Always replaces the static sqlHelper with the helper for dbName, creating and registering it
     * on first use, so from then on every instance of every subclass reads and writes that
     * database.
     */
    public BaseDbUtil(Context context, String dbName) {
        synchronized (lock) {
            BaseDbUtil.sqlHelper = (UserSQLHelper) helperMap.get(dbName);
            if (BaseDbUtil.sqlHelper == null) {
                BaseDbUtil.sqlHelper = new UserSQLHelper(context, dbName);
                helperMap.put(dbName, BaseDbUtil.sqlHelper);
            }
        }
    }

    /**
     * getColumnIndex gives -1 for a column that is not in the cursor, so columnName must be part
     * of the query's projection.
     */
    protected static int readInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    protected static long readLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }

    protected static boolean readBoolean(Cursor cursor, String columnName) {
        // Booleans are stored as integers, and only the value 1 reads as true; 0, 2 or -1 all read
        // as false.
        return cursor.getInt(cursor.getColumnIndex(columnName)) == 1;
    }

    protected static String readString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * @return return the logging tag;
     */
    protected abstract String getLogTag();

    protected abstract String[] getColumns();

    protected abstract String getTableName();

    /**
     * @param columns      COLUMNS FOR QUERY
     * @param selection    SELECTION CONDITION
     * @param selectionArgs   SELECTION ARGS
     * @param groupBy      GROUP BY CONDITION
     * @param having       HAVING CONDITION
     * @param orderBy      ORDER BY CONDITION
     * @return Query Result Cursor.
     */
    protected Cursor query2(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Same query with no LIMIT clause. The caller owns the returned cursor and must close it,
        // and a null result means the query failed.
        return queryWithLimit(columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    /**
     * The lock is held only while the query call runs; the cursor is read later, outside the lock.
     * On any failure the error is logged and null is returned, so every caller checks for null
     * before moving the cursor.
     */
    protected Cursor queryWithLimit(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        Cursor cursor = null;
        synchronized (lock) {
            try {
                cursor = sqlHelper.getDatabase().query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return cursor;
    }

    /**
     * transfer Object to ContentValues
     */
    protected abstract ContentValues toContentValues(T object);

    /**
     * transfer Cursor to Object
     */
    protected abstract T fromCursor(Cursor cursor);

    /**
     * INSERT A DATABASE RECORD
     */
    public long insert2(T object) {
        // Stays 0 when an exception is caught, whereas SQLiteDatabase.insert itself returns -1
        // when the row cannot be inserted, so callers can tell a thrown failure from a rejected
        // row.
        long result = 0;
        synchronized (lock) {
            try {
                result = sqlHelper.getDatabase().insert(getTableName(), null, toContentValues(object));
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return result;
    }

    public List<Long> insertAll(List<T> objectList) {
        // Gets one row id per insert attempted, in the order of objectList. An empty list commits
        // an empty transaction and returns an empty list.
        List<Long> res = new ArrayList<Long>();
        synchronized (lock) {
            SQLiteDatabase db = null;
            long rs = 0;
            try {
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                for (T object : objectList) {
                    rs = db.insert(getTableName(), null, toContentValues(object));
                    res.add(rs);
                }
                // Reached only if every insert returned without throwing; otherwise endTransaction
                // in the finally block rolls back all of the inserts, while the ids collected so
                // far stay in the returned list.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
        return res;
    }

    /**
     * update by primary key
     */
    public boolean updateById(T object, long id) {
        boolean result = false;
        synchronized (lock) {
            try {
                // The first entry of getColumns() is treated as the primary key, so id 42 gives
                // the clause "<firstColumn>=?" with the argument "42". The result is true only
                // when at least one row changed.
                if (sqlHelper.getDatabase().update(getTableName(), toContentValues(object), getColumns()[0] + "=?", new String[]{String.valueOf(id)}) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return result;
    }

    public boolean updateByColumn(T object, String column, long id) {
        boolean result = false;
        synchronized (lock) {
            try {
                // The column name is joined into the SQL text as given, while the id value is
                // bound as an argument, so column must be a real column name of this table.
                if (sqlHelper.getDatabase().update(getTableName(), toContentValues(object), column + "=?", new String[]{String.valueOf(id)}) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return result;
    }

    /**
     * UPDATE A DATABASE RECORD(S)
     */
    public boolean updateWhere(T object, String selection, String[] selectionArgs) {
        boolean result = false;
        synchronized (lock) {
            try {
                // True when at least one row matched; a null selection updates every row in the
                // table.
                if (sqlHelper.getDatabase().update(getTableName(), toContentValues(object), selection, selectionArgs) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return result;
    }

    /**
     * UPDATE a list of DATABASE RECORD(S)
     */
    public boolean updateAll(List<T> objectList) {
        // Updates each object by the primary key read from its own ContentValues under the first
        // column name, so toContentValues must put that column in. All updates share one
        // transaction.
        synchronized (lock) {
            boolean result = false;
            SQLiteDatabase db = null;
            try {
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                for (T object : objectList) {
                    ContentValues values = toContentValues(object);
                    db.update(getTableName(), values, getColumns()[0] + "=?", new String[]{values.getAsString(getColumns()[0])});
                }
                db.setTransactionSuccessful();
                // Set after the commit mark even when no row matched any key; it only records that
                // no exception occurred.
                result = true;
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            return result;
        }
    }

    public boolean updateValuesByColumn(ContentValues values, String column, long id) {
        boolean result = false;
        synchronized (lock) {
            try {
                // Like updateByColumn, but writes only the given ContentValues, so columns not in
                // values keep their stored values.
                if (sqlHelper.getDatabase().update(getTableName(), values, column + "=?", new String[]{String.valueOf(id)}) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return result;
    }

    public boolean updateValuesWhere(ContentValues values, String selection, String[] selectionArgs) {
        synchronized (lock) {
            boolean result = false;
            SQLiteDatabase db = null;
            try {
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                db = sqlHelper.getDatabase();
                if (db.update(getTableName(), values, selection, selectionArgs) > 0) {
                    result = true;
                }
                // The single update runs inside its own transaction, so the change is kept only
                // when this line is reached before endTransaction.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            return result;
        }
    }

    /**
     * DELETE A DATABASE RECORD BY PRIMARY KEY
     */
    public boolean deleteById(long id) {
        boolean result = false;
        synchronized (lock) {
            try {
                // Deletes by the first column as primary key and is true only if a row with that
                // id existed.
                if (sqlHelper.getDatabase().delete(getTableName(), getColumns()[0] + "=?", new String[]{String.valueOf(id)}) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
        }
        return result;
    }

    public boolean deleteByIds(long[] id) {
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                // All deletes share one transaction, so either every id in the array is removed
                // or, after an error, none are. Ids that match no row are skipped silently.
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                for (int i = 0; i < id.length; i++) {
                    db.delete(getTableName(), getColumns()[0] + "=?", new String[]{String.valueOf(id[i])});
                }
                db.setTransactionSuccessful();
                // The finally block still runs endTransaction before this value is returned, which
                // commits the deletes marked successful on the line above.
                return true;
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            return false;
        }

    }

    /**
     * DELETE A DATABASE RECORD(S)
     */
    public boolean deleteWhere(String selection, String[] selectionArgs) {
        synchronized (lock) {
            boolean result = false;
            SQLiteDatabase db = null;
            try {
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                // A null selection deletes every row, the same as deleteAll.
                int rs = db.delete(getTableName(), selection, selectionArgs);
                if (rs > 0) {
                    result = true;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            return result;
        }
    }

    /**
     * Unlike most other methods here, the result and db locals are declared outside the lock; the
     * delete itself still runs under it. The result is false both when the table was already empty
     * and when the delete failed.
     */
    public boolean deleteAll() {
        boolean result = false;
        SQLiteDatabase db = null;
        synchronized (lock) {
            try {
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                int rs = db.delete(getTableName(), null, null);
                if (rs > 0) {
                    result = true;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            return result;
        }
    }

    public T get(long id) {
        // Only the first matching row is mapped, and null is returned when no row matches or the
        // query failed; the cursor is closed in both cases.
        Cursor cursor = query2(getColumns(), getColumns()[0] + "=?", new String[]{Long.toString(id)}, null, null, null);
        T message = null;
        if (cursor != null && cursor.moveToFirst()) {
            message = fromCursor(cursor);
        }
        closeCursor(cursor);
        return message;
    }

    public T getByColumn(String column, long id) {
        // Same as get, but matches the id value against the given column instead of the first
        // column, so it suits unique foreign-key style columns.
        Cursor cursor = query2(getColumns(), column + "=?", new String[]{Long.toString(id)}, null, null, null);
        T message = null;
        if (cursor != null && cursor.moveToFirst()) {
            message = fromCursor(cursor);
        }
        closeCursor(cursor);
        return message;
    }

    public T getFirstWhere(String selection, String[] selectionArgs) {
        // Without an ORDER BY the row returned is whichever one SQLite yields first, so use
        // getFirstOrdered when a particular row is needed.
        Cursor cursor = query2(getColumns(), selection, selectionArgs, null, null, null);
        T message = null;
        if (cursor != null && cursor.moveToFirst()) {
            message = fromCursor(cursor);
        }
        closeCursor(cursor);
        return message;
    }

    public T getFirstOrdered(String selection, String[] selectionArgs, String orderCondition) {
        // For example, orderCondition "time DESC" returns the newest matching row. The whole
        // result set is still requested; only its first row is read.
        Cursor cursor = query2(getColumns(), selection, selectionArgs, null, null, orderCondition);
        T message = null;
        if (cursor != null && cursor.moveToFirst()) {
            message = fromCursor(cursor);
        }
        closeCursor(cursor);
        return message;
    }

    public T getFirstWithLimit(String selection, String[] selectionArgs, String orderCondition, String limit) {
        // Passing limit "1" lets SQLite stop after one row rather than build the full ordered
        // result just to read its first row.
        Cursor cursor = this.queryWithLimit(getColumns(), selection, selectionArgs, null, null, orderCondition, limit);
        T message = null;
        if (cursor != null && cursor.moveToFirst()) {
            message = fromCursor(cursor);
        }
        closeCursor(cursor);
        return message;
    }

    public int count(String selection, String[] selectionArgs) {
        Cursor cursor = null;
        synchronized (lock) {
            try {
                // selection is appended directly after WHERE, so it must be a non-empty condition,
                // and its placeholders are filled from selectionArgs.
                cursor = sqlHelper.getDatabase().rawQuery("SELECT count(*) FROM " + getTableName() + " WHERE " + selection, selectionArgs);
                cursor.moveToFirst();
                int count = cursor.getInt(0);
                // The finally block closes the cursor before this count is returned.
                return count;
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached only after a caught failure; -1 separates "query failed" from a genuine count of
        // 0.
        return -1;
    }

    public List<T> listOrdered(String orderCondition) {
        List<T> messageList = new ArrayList<T>();
        Cursor conversationCursor = query2(getColumns(), null, null, null, null, orderCondition);
        if (conversationCursor != null) {
            // A fresh cursor sits before the first row, so moveToNext visits every row in order,
            // starting at row 0.
            while (conversationCursor.moveToNext()) {
                messageList.add(fromCursor(conversationCursor));
            }
            conversationCursor.close();
        } else {
            // A failed query returns an immutable empty list, whereas a successful query with no
            // rows returns the new, mutable ArrayList.
            return Collections.emptyList();
        }
        return messageList;
    }

    public List<T> listWhere(String selection, String[] selectionArgs, String orderCondition) {
        List<T> messageList = new ArrayList<T>();
        // Same mapping loop as listOrdered, restricted by selection; a null orderCondition leaves
        // the row order to SQLite.
        Cursor conversationCursor = query2(getColumns(), selection, selectionArgs, null, null, orderCondition);
        if (conversationCursor != null) {
            while (conversationCursor.moveToNext()) {
                messageList.add(fromCursor(conversationCursor));
            }
            conversationCursor.close();
        } else {
            return Collections.emptyList();
        }
        return messageList;
    }

    public List<T> listWhereWithLimit(String selection, String[] selectionArgs, String orderCondition, String limit) {
        List<T> messageList = new ArrayList<T>();
        // limit is passed through as the SQL LIMIT text, so "20" returns at most 20 rows and
        // "20,10" skips 20 rows and returns the next 10.
        Cursor conversationCursor = queryWithLimit(getColumns(), selection, selectionArgs, null, null, orderCondition, limit);
        if (conversationCursor != null) {
            while (conversationCursor.moveToNext()) {
                messageList.add(fromCursor(conversationCursor));
            }
            conversationCursor.close();
        } else {
            return Collections.emptyList();
        }
        return messageList;
    }

    /**
     * CREATE A DATABASE RECORD, BUT REPLACE CONFLICT ROW
     */
    public boolean replace2(T object) {
        synchronized (lock) {
            boolean result = false;
            try {
                // SQLiteDatabase.replace deletes any row that conflicts on a unique key and
                // inserts the new values. Its -1 return is not checked here, so the result is
                // false only when an exception is caught.
                sqlHelper.getDatabase().replace(getTableName(), null, toContentValues(object));
                result = true;
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            }
            return result;
        }
    }

    public boolean replaceAll(List<T> objectList) {
        synchronized (lock) {
            SQLiteDatabase db = null;
            // Stays false for an empty list, because the loop never runs.
            boolean result = false;
            try {
                db = sqlHelper.getDatabase();
                db.beginTransaction();
                for (T object : objectList) {
                    long id = db.replace(getTableName(), null, toContentValues(object));
                    // the result reflects the most recently replaced row
                    if (id > -1) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
                // All replacements commit together or not at all; an exception before this point
                // leaves every row as it was.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil2.e(getLogTag(), e);
            } catch (Error e) {
                LogUtil2.e(getLogTag(), e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
            return result;
        }
    }

    // Convenience method that closes the cursor if it is not null and has not
    // already been closed.
    protected static void closeCursor(Cursor cursor) {
        // The isClosed check makes calling this twice on the same cursor harmless, and a null
        // cursor from a failed query is ignored.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Clear all database Caches.
     */
    public static void clearAllCaches() {
        // After this call sqlHelper is null, so a constructor must run again before any method
        // that uses the database, or those methods fail.
        LogUtil2.d(TAG, "clearAllDBCache");
        synchronized (lock) {
            // Helpers are closed before the maps are cleared, because once helperMap is cleared
            // they can no longer be reached to close them.
            closeAllHelpers(helperMap);
            helperMap.clear();
            logUtilCache(utilCache);
            utilCache.clear();
            sqlHelper = null;
        }
    }

    private static void closeAllHelpers(Map<String, Object> map) {
        Set<Entry<String, Object>> set = map.entrySet();
        for (Entry<String, Object> entry : set) {
            Object o = entry.getValue();
            // The instanceof check skips values of other types, because helperMap is declared with
            // Object values.
            if (o != null && o instanceof UserSQLHelper) {
                UserSQLHelper helper = (UserSQLHelper) o;
                LogUtil2.d(TAG, "closeAllDatabaseHelper: " + helper);
                helper.close();
            }
        }
    }

    /**
     * Only logs the cached values; emptying the map is left to clearAllCaches.
     */
    private static void logUtilCache(Map<String, Object> map) {
        Set<Entry<String, Object>> set = map.entrySet();
        for (Entry<String, Object> entry : set) {
            Object o = entry.getValue();
            if (o != null) {
                LogUtil2.d(TAG, "clearAllDatabaseUtils: " + o);
            }
        }
    }
    
    public boolean isDatabaseOpen() {
        // Calls the shared helper directly with no null check, so it must not be used after
        // clearAllCaches until a constructor has run again.
        return sqlHelper.isDatabaseOpen();
    }

    public void setLogging(boolean enable) {
        // Changes logging on the shared helper, so the setting applies to every subclass that uses
        // the same database.
        sqlHelper.setLogging(enable);
    }
}
