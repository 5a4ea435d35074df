package com.baidu.browser.core.database.callback;

/**
 * Result of an asynchronous count; onResult gets -1 when nothing could be counted.
 */
public interface CountCallback {
    void onStart();

    void onResult(long count);

    void onError(Exception e);
}
