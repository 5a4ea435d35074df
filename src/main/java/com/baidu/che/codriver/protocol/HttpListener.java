package com.baidu.che.codriver.protocol;

public interface HttpListener<T> {
    /**
     * EEROR_UNKNOWN is the declared spelling; callers must use it as is.
     */
    enum HttpError{
        ERROR_REQUEST,//请求前错误
        ERROR_NETWORK,//网络错误
        ERROR_SERVER,//服务端错误
        ERROR_DATA,//处理解析数据错误
        EEROR_UNKNOWN//未知错误
    }

    /**
     * 请求成功
     * @param result
     */
     void onResult(T result);

    /**
     * 请求失败
     * @param error
     */
     void onError(HttpError error);
}
