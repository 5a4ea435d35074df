/*
 * Updates rows of the table mapped from the model class passed to the constructor, writing
 * updateValues wherever one condition, or each condition in a list, matches. register stores a
 * callback and passes the request to DbManager. executeOn runs the update and calls the callback
 * with onStart, then onSuccess with the total of changed rows or onError with the exception.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbCallback;

import java.util.List;

public class UpdateRequest extends DbOperation {

    private ContentValues updateValues;

    private String whereClause;

    private String[] whereArgs;

    private DbCallback callback;

    private List<Condition> conditions = null;

    public UpdateRequest(Class<? extends BdDbDataModel> modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * set update values
     */
    public UpdateRequest setUpdateValues(ContentValues updateValues) {
        this.updateValues = updateValues;
        return this;
    }

    /**
     * set condition for update
     */
    public UpdateRequest setCondition(Condition condition) {
        if (condition == null) {
            return this;
        }
        // The condition's SQL and arguments are copied into the fields that SQLiteDatabase.update
        // binds. A null condition keeps whatever was set before.
        this.whereClause = condition.toSql();
        whereArgs = new String[condition.getArgs().size()];
        condition.getArgs().copyInto(this.whereArgs);
        return this;
    }

    public UpdateRequest setConditions(List<Condition> conditions) {
        this.conditions = conditions;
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
            // If no table is mapped, the method returns 0 and no callback is called.
            return 0;
        }

        int num = 0;
        try {
            if (callback != null) {
                callback.onStart();
            }

            // Each listed condition overwrites the where fields in turn, and the changed-row
            // counts are added up; for example, 4 and 1 give 5. With no condition, the clause is
            // null and every row is updated. A null or empty updateValues makes update throw, so
            // onError is called and the rows counted so far are returned.
            if (conditions != null && conditions.size() > 0) {
                for (Condition condition : conditions) {
                    setCondition(condition);
                    num += db.update(tableName, updateValues, this.whereClause, this.whereArgs);
                }
            } else {
                num = db.update(tableName, updateValues, this.whereClause, this.whereArgs);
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
