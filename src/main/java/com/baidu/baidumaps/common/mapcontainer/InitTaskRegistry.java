/*
 * Process-wide set of MapTask objects that MapViewModel runs after map init. register ignores a
 * task already present by equals and hashCode, and run executes the tasks in HashSet order, which
 * is unspecified.
 */
package com.baidu.baidumaps.common.mapcontainer;

import java.util.HashSet;

/**
 * 地图初始化后执行的任务集合，单例。
 */
public final class InitTaskRegistry {

    private static final int INIT_SIZE = 3;

    private HashSet<MapTask> tasks = new HashSet<>(INIT_SIZE);

    public static InitTaskRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public void register(MapTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public void unregister(MapTask task) {
        tasks.remove(task);
    }

    public void run() {
        for (MapTask task : tasks) {
            task.run();
        }
    }

    public void clear() {
        tasks.clear();
    }

    /**
     * The instance is built when getInstance first loads this holder class.
     */
    static final class Holder {
        static final InitTaskRegistry INSTANCE = new InitTaskRegistry();
    }

}
