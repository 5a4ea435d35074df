package com.baidu.mapframework.nirvana.schedule;

/**
 * What kind of data work a task does; data tasks are scheduled by it.
 */
public final class DataTaskType {
    private final String name;

    private DataTaskType(String name) {
        this.name = name;
    }

    public static DataTaskType forUpdateData() {
        return new DataTaskType("updateData");
    }

    public static DataTaskType forSetupData() {
        return new DataTaskType("setupData");
    }

    public static DataTaskType forStatistics() {
        return new DataTaskType("statistics");
    }

    public String getName() {
        return name;
    }
}
