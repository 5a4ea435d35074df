/*
 * Base for database requests: each one holds a model class, queues itself with a callback through
 * register, and runs its statement in executeOn.
 */
package com.baidu.browser.core.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.browser.core.database.callback.DbCallback;

public abstract class DbOperation {

    protected Class<? extends BdDbDataModel> modelClass;

    abstract public void register(DbCallback callback);

    abstract public void release();

    long executeOn(SQLiteDatabase db) {
        return -1;
    }

    Class<? extends BdDbDataModel> getModelClass() {
        return modelClass;
    }
}
