/*
 * Deletes rows from the table mapped from modelClass using one condition or a list of conditions.
 * Callers chain setModelClass and a condition setter, then call register, which stores the
 * callback and passes the request to DbManager. When executeOn receives a database, it runs the
 * delete and calls the callback with onStart, then onSuccess with the deleted row count or onError
 * with the exception.
 */
package com.baidu.browser.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbCallback;

import java.util.List;

public class DeleteRequest extends DbOperation {

    private String whereClause;

    private String[] whereArgs;

    private DbCallback callback;

    private List<Condition> conditions = null;

    public DeleteRequest() {
    }

    /**
     * set model class for delete
     */
    public DeleteRequest setModelClass(Class<? extends BdDbDataModel> modelClass) {
        this.modelClass = modelClass;
        return this;
    }

    /**
     * set condition for delete
     */
    public DeleteRequest setCondition(Condition condition) {
        if (condition == null) {
            return this;
        }
        // The condition's SQL and its arguments are copied into the fields that
        // SQLiteDatabase.delete binds. A null condition leaves any earlier clause in place.
        this.whereClause = condition.toSql();
        whereArgs = new String[condition.getArgs().size()];
        condition.getArgs().copyInto(this.whereArgs);
        return this;
    }

    public DeleteRequest setConditions(List<Condition> conditions) {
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
        // If no table is mapped, the method returns 0 without calling the callback.
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        int num = 0;
        try {
            if (callback != null) {
                callback.onStart();
            }

            // Each listed condition replaces whereClause and whereArgs in turn, and the counts are
            // added up; for example, two conditions that delete 3 and 2 rows give 5. If there is
            // no list and no condition, the clause stays null and delete removes every row in the
            // table.
            if (conditions != null && conditions.size() > 0) {
                for (Condition condition : conditions) {
                    setCondition(condition);
                    num += db.delete(tableName, this.whereClause, this.whereArgs);
                }
            } else {
                num = db.delete(tableName, this.whereClause, this.whereArgs);
            }

            if (callback != null) {
                callback.onSuccess(num);
            }
        } catch (Exception e) {
            Log.d("Delete", "::excuteOnDb:" + e);
            if (callback != null) {
                callback.onError(e);
            }
        }
        return num;
    }
}
