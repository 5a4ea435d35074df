/*
 * Mutable holder for the result of one HTTP call: status code, body text, saved file path and
 * cookies, each filled through its setter.
 */
package com.baidu.carlife.wechat.http;

import java.util.Map;

public class HttpResult {
    private int statusCode;
    private String response;
    private String filePath;
    private Map<String, String> cookies;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
    }

    /**
     * Returns the primitive field boxed as an Integer, so the result is never null and is 0 until
     * a status code is set.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    public String getFilePath() {
        return filePath;
    }
}
