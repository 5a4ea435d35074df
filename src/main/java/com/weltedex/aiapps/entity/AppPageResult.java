/*
 * Holds one page of mini app records (SwanAppInfo) together with the current page number, the
 * total page count and a status code and message; every field is set and read through plain
 * accessors.
 */
package com.weltedex.aiapps.entity;

import com.baidu.swan.apps.database.SwanAppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppPageResult {
    private int currentPage;
    private int totalPage;
    /**
     * Starts as an empty list, so getData never returns null unless setData was called with null.
     */
    private List<SwanAppInfo> data = new ArrayList<>();
    private int code;
    private String msg;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setData(List<SwanAppInfo> data) {
        this.data = data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SwanAppInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
