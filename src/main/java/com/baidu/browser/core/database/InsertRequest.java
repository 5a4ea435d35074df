/*
 * Inserts rows into the table mapped from modelClass, taking them from a list of models, a single
 * model or raw ContentValues, depending on the constructor used. register stores a callback and
 * passes the request to DbManager. executeOn then inserts the rows and calls the callback with
 * onStart, onError for each failure, and onSuccess with the last row id, which it also returns.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbCallback;

import java.util.ArrayList;
import java.util.List;

public class InsertRequest extends DbOperation {

    private List<BdDbDataModel> models = null;

    private ContentValues values = null;

    private BdDbDataModel model = null;

    private DbCallback callback;

    public InsertRequest(ContentValues values) {
        this.values = values;
    }

    public InsertRequest(BdDbDataModel model) {
        this.model = model;
    }

    /**
     * The list is copied element by element, so the request owns the list that executeOn clears
     * after inserting.
     */
    public InsertRequest(List<? extends BdDbDataModel> models) {
        this.models = new ArrayList<BdDbDataModel>();
        for (BdDbDataModel model : models) {
            this.models.add(model);
        }
    }

    public InsertRequest setModelClass(Class<? extends BdDbDataModel> modelClass) {
        this.modelClass = modelClass;
        return this;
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
            return -1;
        }
        // This stays -1 if nothing is inserted. SQLiteDatabase.insert also returns -1 when a row
        // cannot be written.
        long idLastUpdateItem = -1;
        if (callback != null) {
            callback.onStart();
        }

        // Only one source is used, checked in the order list, single model, raw values. Each list
        // row has its own try block, so a failing row is reported and the loop continues. The id
        // of the last attempt is kept; for example, ids 5, 6 and 7 give 7.
        if (models != null) {
            for (BdDbDataModel data : models) {
                ContentValues values = data.toContentValues();
                try {
                    idLastUpdateItem = db.insert(tableName, null, values);
                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
            // Once the list is cleared, running executeOn again finds it empty, inserts nothing
            // and returns -1.
            models.clear();
        } else if (this.model != null) {
            try {
                idLastUpdateItem = db.insert(tableName, null, this.model.toContentValues());
            } catch (Exception e) {
                Log.d("Insert", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        } else if (this.values != null) {
            try {
                idLastUpdateItem = db.insert(tableName, null, this.values);
            } catch (Exception e) {
                Log.d("Insert", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }

        if (callback != null) {
            // The row id is narrowed to int for the callback, while the method returns the full
            // long.
            callback.onSuccess((int)idLastUpdateItem);
        }

        return idLastUpdateItem;
    }

}
