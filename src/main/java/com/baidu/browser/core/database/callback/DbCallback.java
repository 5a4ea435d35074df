package com.baidu.browser.core.database.callback;

/**
 * Progress of a write request run on the database writer thread.
 */
public interface DbCallback {
    void onStart();

    /** The row id of the last inserted row, or the number of rows changed. */
    void onSuccess(int result);

    void onError(Exception e);
}
