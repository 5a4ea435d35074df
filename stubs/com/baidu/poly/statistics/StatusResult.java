// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): a channel's status code
// and message.
package com.baidu.poly.statistics;

public class StatusResult {
    public final String code;
    public final String msg;

    public StatusResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public StatusResult(int code, String msg) {
        this(String.valueOf(code), msg);
    }

    @Override
    public String toString() {
        return "{code=" + code + ", msg=" + msg + "}";
    }
}
