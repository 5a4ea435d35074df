/*
 * Subclasses put work in run; excute queues it on the write thread, where executeOperation runs
 * operations synchronously.
 */
package com.baidu.browser.core.database;

public abstract class DbTask {
    protected abstract void run();

    public void excute() {
        DbManager.getInstance().postTask(this);
    }

    protected long executeOperation(DbOperation operation) {
        return DbManager.getInstance().executeTask(operation);
    }
}
