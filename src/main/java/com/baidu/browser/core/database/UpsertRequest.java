/*
 * Updates rows that match on chosen key columns and inserts rows that match nothing, using a list
 * of models, one model or raw ContentValues in the table mapped from modelClass. setKeyColumns
 * builds a where clause with one placeholder per key. For each record, bindWhereArgs fills those
 * placeholders from the record's own values before the update is tried. register passes the
 * request to DbManager with a callback. executeOn calls the callback with onStart, onError for
 * each failed record, and onSuccess with the number of updated rows.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbCallback;

import java.util.List;

public class UpsertRequest extends DbOperation {
    /**
     * Names the columns that identify a row; each record's values in these columns become the
     * where arguments.
     */
    private String[] keyColumns;

    private List<BdDbDataModel> models = null;

    private ContentValues values = null;

    private BdDbDataModel model = null;

    private DbCallback callback;

    private String[] whereArgs;

    private String whereClause;

    public UpsertRequest(Class<? extends BdDbDataModel> modelClass) {
        this.modelClass = modelClass;
    }

    public UpsertRequest setModels(List<BdDbDataModel> models) {
        this.models = models;
        return this;
    }

    public UpsertRequest setValues(ContentValues values) {
        this.values = values;
        return this;
    }

    public UpsertRequest setModel(BdDbDataModel model) {
        this.model = model;
        return this;
    }

    public UpsertRequest setKeyColumns(String[] keyColumns) {
        // A null array is ignored, and the previous keys and clause are kept. The clause is built
        // here, so keys must be set before executeOn runs, while the arguments are bound later,
        // one record at a time.
        if (keyColumns == null) {
            return this;
        }

        this.keyColumns = keyColumns;

        buildWhereClause();
        return this;
    }

    private void buildWhereClause() {
        // For example, {"url", "title"} becomes "url=? AND title=?". An empty or unset key list
        // leaves the clause empty, so every record is inserted.
        StringBuilder where = new StringBuilder();
        if (keyColumns != null) {
            for (int i = 0; i < keyColumns.length; i++) {
                where.append(keyColumns[i] + "=?");
                if (i < keyColumns.length - 1) {
                    where.append(" AND ");
                }
            }
        }
        this.whereClause = where.toString();
    }

    private void bindWhereArgs(ContentValues records) {
        if (keyColumns != null) {
            // A new array is created for each record, with values read as strings from that record
            // in key order.
            whereArgs = new String[keyColumns.length];
            for (int i = 0; i < keyColumns.length; i++) {
                whereArgs[i] = records.getAsString(keyColumns[i]);
            }
        }
    }

    @Override
    public void register(DbCallback callback) {
        this.callback = callback;
        DbManager.getInstance().postOperation(this, this.modelClass);
    }

    @Override
    public void release() {
    }

    @Override
    long executeOn(SQLiteDatabase db) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }

        int num = 0;
        try {
            if (callback != null) {
                callback.onStart();
            }

            // Only one source is used, checked in the order list, single model, raw values.
            if (models != null) {
                for (BdDbDataModel data : models) {
                    // toContentValues runs outside the per-record try block, so an exception here
                    // goes to the outer catch and stops the remaining records. An error inside the
                    // inner try block only skips its own record.
                    ContentValues values = data.toContentValues();
                    try {
                        bindWhereArgs(values);

                        // Without key columns no row can match, so the update is skipped and the
                        // row is inserted.
                        int updateNum = TextUtils.isEmpty(this.whereClause) ? 0
                                : db.update(tableName, values, this.whereClause, this.whereArgs);
                        // When no row matches, the record is inserted. insertOrThrow raises an
                        // exception on failure, so the error reaches onError instead of being lost
                        // as a returned -1.
                        if (updateNum <= 0) {
                            db.insertOrThrow(tableName, null, values);
                        } else {
                            // Only updated rows are counted. For example, three records where two
                            // each update one row and the third is inserted give 2.
                            num += updateNum;
                        }

                    } catch (Exception e) {
                        Log.d("Insert", "::excuteOnDb:" + e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                }
            } else if (this.model != null) {
                try {
                    ContentValues values = this.model.toContentValues();
                    bindWhereArgs(values);

                    int updateNum = TextUtils.isEmpty(this.whereClause) ? 0
                            : db.update(tableName, values, this.whereClause, this.whereArgs);
                    if (updateNum <= 0) {
                        db.insertOrThrow(tableName, null, values);
                    } else {
                        num += updateNum;
                    }

                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            } else if (this.values != null) {
                try {
                    // The caller's ContentValues are used directly, both as the values written and
                    // as the source of the key arguments, so the key columns are written back with
                    // their own values.
                    ContentValues values = this.values;
                    bindWhereArgs(values);

                    int updateNum = TextUtils.isEmpty(this.whereClause) ? 0
                            : db.update(tableName, values, this.whereClause, this.whereArgs);
                    if (updateNum <= 0) {
                        db.insertOrThrow(tableName, null, values);
                    } else {
                        num += updateNum;
                    }

                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }

            if (callback != null) {
                callback.onSuccess(num);
            }
        } catch (Exception e) {
            Log.d("Update", "::excuteOnDb:" + e);
            if (callback != null) {
                callback.onError(e);
            }
        }

        return num;
    }
}
