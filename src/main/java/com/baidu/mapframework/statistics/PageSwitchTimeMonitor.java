package com.baidu.mapframework.statistics;

/**
 * Times a page switch: the start and end ticks of a named page and the time it took.
 */
public interface PageSwitchTimeMonitor {
    boolean addStartTime(String componentName, long startTime);

    boolean addEndTime(String componentName, long endTime);

    float getAverageDuration(String componentName);
}
