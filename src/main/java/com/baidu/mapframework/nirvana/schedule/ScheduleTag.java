package com.baidu.mapframework.nirvana.schedule;

/**
 * Extra tag of a schedule; NULL means none.
 */
public enum ScheduleTag {
    NULL
}
