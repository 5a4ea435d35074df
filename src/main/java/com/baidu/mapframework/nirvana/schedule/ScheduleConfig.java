package com.baidu.mapframework.nirvana.schedule;

/**
 * How a task is scheduled: a data task of some type, or work for a UI page (by page name).
 */
public class ScheduleConfig {
    private final DataTaskType dataTaskType;
    private final String pageName;
    private final ScheduleTag tag;

    public ScheduleConfig(DataTaskType type, ScheduleTag tag) {
        this(type, null, tag);
    }

    private ScheduleConfig(DataTaskType type, String pageName, ScheduleTag tag) {
        this.dataTaskType = type;
        this.pageName = pageName;
        this.tag = tag;
    }

    public static ScheduleConfig forData() {
        return new ScheduleConfig(DataTaskType.forUpdateData(), ScheduleTag.NULL);
    }

    public static ScheduleConfig forSetupData() {
        return new ScheduleConfig(DataTaskType.forSetupData(), ScheduleTag.NULL);
    }

    public static ScheduleConfig forStatistics() {
        return new ScheduleConfig(DataTaskType.forStatistics(), ScheduleTag.NULL);
    }

    public static ScheduleConfig uiPage(String pageName) {
        return new ScheduleConfig(null, pageName, ScheduleTag.NULL);
    }

    public DataTaskType getDataTaskType() {
        return dataTaskType;
    }

    public String getPageName() {
        return pageName;
    }

    public ScheduleTag getTag() {
        return tag;
    }
}
