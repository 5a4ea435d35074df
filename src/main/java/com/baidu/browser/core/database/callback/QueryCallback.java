package com.baidu.browser.core.database.callback;

import com.baidu.browser.core.database.BdDbDataModel;

import java.util.List;

/**
 * Result of an asynchronous select.
 */
public interface QueryCallback<T extends BdDbDataModel> {
    void onStart();

    void onSuccess(List<T> result);

    void onError(Exception e);
}
