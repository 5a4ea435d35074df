/*
 * Describes a query on the table mapped from modelClass, built with chained setters for columns,
 * distinct, where condition, group by, having, order by and limit. query and count2 pass the
 * request to DbManager and return rows or a count. asyncQuery and asyncCount hand over a callback
 * instead. The package-private OnDb methods take a database and run the same SELECT, either
 * mapping rows through CursorMapper or reading count(*) from the first row. Because results come
 * back through these methods, register and release have nothing to do.
 */
package com.baidu.browser.core.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.CountCallback;
import com.baidu.browser.core.database.callback.DbCallback;
import com.baidu.browser.core.database.callback.QueryCallback;
import com.baidu.browser.core.database.mapper.CursorMapper;

import java.util.List;

public class SelectRequest extends DbOperation {
    private String whereClause;

    private String[] whereArgs;

    /**
     * A null value selects every column, which is how SQLiteDatabase.query treats a null
     * projection.
     */
    private String[] mColumns = null;

    private boolean mDistinct = false;

    private String mGroupBy;

    private String mOrderBy;

    private String mHaving;

    /**
     * Stored as text and passed unchanged as the LIMIT part of each query.
     */
    private String mLimit;

    public SelectRequest() {
    }

    public SelectRequest(String... columns) {
        this.mColumns = columns;
    }

    /**
     * set model class for select
     */
    public SelectRequest setModelClass(Class<? extends BdDbDataModel> modelClass) {
        this.modelClass = modelClass;
        return this;
    }

    public SelectRequest setDistinct() {
        this.mDistinct = true;
        return this;
    }

    /**
     * set condition for select
     */
    public SelectRequest setCondition(Condition condition) {
        if (condition == null) {
            return this;
        }
        this.whereClause = condition.toSql();
        // The condition's argument values are copied into an array in order, matching the
        // placeholders in its SQL.
        whereArgs = new String[condition.getArgs().size()];
        condition.getArgs().copyInto(this.whereArgs);
        return this;
    }

    public SelectRequest setGroupBy(String groupBy) {
        this.mGroupBy = groupBy;
        return this;
    }

    public SelectRequest setHaving(String having) {
        this.mHaving = having;
        return this;
    }

    public SelectRequest setOrderBy(String orderBy) {
        this.mOrderBy = orderBy;
        return this;
    }

    /**
     * set limit, support int/string format
     * eg:select * from table limit x [offset y]
     */
    public SelectRequest setLimit(int limit) {
        // Zero or negative limits are ignored and any earlier limit is kept; for example,
        // setLimit(10) stores "10", while setLimit(0) changes nothing.
        if (limit > 0) {
            return setLimit(String.valueOf(limit));
        }
        return this;
    }

    public SelectRequest setLimit(String limit) {
        this.mLimit = limit;
        return this;
    }

    /**
     * query
     *
     * @return List<T>
     */
    public <T extends BdDbDataModel> List<T> query() {
        return DbManager.getInstance().query(this, modelClass);
    }

    public void asyncQuery(QueryCallback callback) {
        // The callback goes to DbManager together with this request, and results reach the
        // callback instead of being returned.
        DbManager.getInstance().queryAsync(callback, modelClass, this);
    }

    /**
     * execute "count(*)" to get table record amount
     *
     * @return long
     */
    public long count2() {
        return DbManager.getInstance().count(this, this.modelClass);
    }

    public void asyncCount(CountCallback callback) {
        DbManager.getInstance().queryAsync(callback, modelClass, this);
    }

    /**
     * Select requests do not use the DbCallback path, so registering a callback has no effect.
     */
    @Override
    public void register(DbCallback callback) {}

    @Override
    public void release() {}

    <T extends BdDbDataModel> void asyncQueryOnDb(SQLiteDatabase db, QueryCallback callback) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        // If no table is mapped, the method returns without calling any callback, so not even
        // onStart is seen.
        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        Cursor cursor = null;
        try {
            if (callback != null) {
                callback.onStart();
            }

            cursor = db.query(mDistinct, tableName, mColumns, this.whereClause, this.whereArgs, this.mGroupBy,
                    this.mHaving, this.mOrderBy, this.mLimit);
            // CursorMapper turns every cursor row into an instance of modelClass. The cast is
            // unchecked, so T must match modelClass.
            List<T> result = (List<T>) CursorMapper.map(modelClass, cursor);
            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            Log.d("Select", "::asyncQueryOnDb:" + e);
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            // The cursor is closed whether mapping succeeded or threw.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void countAsyncOnDb(SQLiteDatabase db, CountCallback callback) {
        // The value -1 reaches onResult when the query throws or returns no row, so a failing
        // query produces onError followed by onResult(-1).
        long count = -1;
        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        Cursor cursor = null;
        try {
            if (callback != null) {
                callback.onStart();
            }
            // count(*) replaces the column list, while the where, group by, having, order and
            // limit settings still apply. With a group by, SQLite returns one row per group, and
            // only the first group's count is read.
            final String[] resultColumns = {"count(*) AS count"};
            cursor = db.query(mDistinct, tableName, resultColumns, this.whereClause, this.whereArgs,
                    this.mGroupBy, this.mHaving, this.mOrderBy, this.mLimit);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = cursor.getLong(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("Select", "::queryAsyncCountOnDb:" + e);
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(count);
        }
    }

    long countOnDb(SQLiteDatabase db) {
        // Returns -1 when no table is mapped, the query fails or no row comes back. The count is
        // read with getInt.
        int num = -1;
        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return num;
        }

        Cursor cursor = null;
        try {
            final String[] resultColumns = {"count(*) AS count"};
            cursor = db.query(mDistinct, tableName, resultColumns, this.whereClause, this.whereArgs,
                    this.mGroupBy, this.mHaving, this.mOrderBy, this.mLimit);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    num = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("Select", "::queryCountOnDb:" + e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return num;
    }

    <T extends BdDbDataModel> List<T> queryOnDb(SQLiteDatabase db) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            // A missing table returns null rather than an empty list, and a failed query also
            // leaves the result null.
            return null;
        }

        Cursor cursor = null;
        List<T> result = null;
        try {
            cursor = db.query(mDistinct, tableName, mColumns, this.whereClause, this.whereArgs, this.mGroupBy,
                    this.mHaving, this.mOrderBy, this.mLimit);
            result = (List<T>) CursorMapper.map(modelClass, cursor);
        } catch (Exception e) {
            Log.d("Select", "::queryOnDb:" + e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
