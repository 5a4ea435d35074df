package com.baidu.im.frame.utils;

/** The IM SDK's log levels, lowest first; the tag is the short mark written into each line. */
public enum LogLevel {
    DEBUG("D"),
    PROTOCOL("P"),
    INFO("I"),
    MAINPROGRESS("M"),
    WARN("W"),
    ERROR("E");

    private final String tag;

    LogLevel(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name();
    }
}
