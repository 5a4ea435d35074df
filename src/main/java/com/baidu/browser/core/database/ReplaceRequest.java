/*
 * Writes a list of models into the table mapped from modelClass using SQLiteDatabase.replace. A
 * row that conflicts on a unique key is deleted and written again instead of failing. register
 * stores a callback and passes the request to DbManager. executeOn replaces each row and calls the
 * callback with onStart, onError for each failing row, and onSuccess with the last row id.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbCallback;

import java.util.ArrayList;
import java.util.List;

public class ReplaceRequest extends DbOperation {

    private List<BdDbDataModel> models = null;

    private ContentValues values = null;

    private BdDbDataModel model = null;

    private DbCallback callback;

    /**
     * The caller's list is copied, so later changes to it do not affect this request.
     */
    public ReplaceRequest(List<? extends BdDbDataModel> models) {
        this.models = new ArrayList<BdDbDataModel>();
        for (BdDbDataModel model : models) {
            this.models.add(model);
        }
    }

    public ReplaceRequest setModelClass(Class<? extends BdDbDataModel> modelClass) {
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
        // If no table is mapped, nothing runs and no callback is called.
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }
        long idLastUpdateItem = -1;
        if (callback != null) {
            callback.onStart();
        }

        // Each row has its own try block, so a failing row is reported through onError and the
        // loop moves on. The returned id comes from the last row, or is -1 if that row failed. The
        // list is kept, so running executeOn again writes the same rows again.
        if (models != null) {
            for (BdDbDataModel data : models) {
                ContentValues values = data.toContentValues();
                try {
                    idLastUpdateItem = db.replace(tableName, null, values);
                } catch (Exception e) {
                    Log.d("Replace", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        } else if (this.model != null) {
            try {
                idLastUpdateItem = db.replace(tableName, null, this.model.toContentValues());
            } catch (Exception e) {
                Log.d("Replace", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        } else if (this.values != null) {
            try {
                idLastUpdateItem = db.replace(tableName, null, this.values);
            } catch (Exception e) {
                Log.d("Replace", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }

        if (callback != null) {
            callback.onSuccess((int)idLastUpdateItem);
        }

        return idLastUpdateItem;
    }
}
