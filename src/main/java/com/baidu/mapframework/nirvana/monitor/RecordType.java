package com.baidu.mapframework.nirvana.monitor;

/** The kind of work a monitor record is about. */
public enum RecordType {
    ASSETS
}
