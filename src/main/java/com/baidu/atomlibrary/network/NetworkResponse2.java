package com.baidu.atomlibrary.network;

import java.io.InputStream;
import java.util.Map;

/**
 * 网络请求的返回结果
 */

public class NetworkResponse2 {
    /**
     * 结果流
     */
    public InputStream inputStream;

    /**
     * 状态码
     */
    public int code;

    /**
     * 错误信息
     */
    public String message;

    /**
     * Content-Type
     */
    public String contentType;
    /**
     * 响应头
     */
    public Map<String, String> headers;


}
