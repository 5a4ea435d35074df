/*
 * Holds an immutable description of one remote data request: the cc type string, optional search
 * parameters, the event class the response should become, and a flag for forcing a secondary
 * request. All four fields are final and set only in the constructor.
 */
package com.baidu.mapframework.bmes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * 用户请求远程数据服务时的抽象表示
 */
public class RemoteServiceItem<T extends BaseEvent> {
    @NonNull
    protected final String ccType;
    /**
     * May be null, since the constructor parameter is marked nullable.
     */
    protected final SearchParams searchParam;
    @NonNull
    protected final Class<T> baseEventType;
    protected final boolean forceSecondaryReq;

    /**
     * 用于构建远程数据请求
     *
     * @param ccType    请求数据类型（pmap,nlp,pconc...）
     * @param baseEventType 请求数据对应的BaseEvent Class
     */

    public RemoteServiceItem(@NonNull String ccType,
                             @Nullable SearchParams searchParam,
                             @NonNull Class<T> baseEventType,
                             boolean forceSecondaryReq) {
        this.ccType = ccType;
        this.searchParam = searchParam;
        this.baseEventType = baseEventType;
        this.forceSecondaryReq = forceSecondaryReq;
    }
}
