package com.baidu.hi.plugin.logcenter.log;

public class LogConstant {
    /** How a file logger's files are uploaded: on request only, or also every few hours. */
    public enum UPLOAD_TYPE {
        NORMAL,
        PERIODIC
    }
}
