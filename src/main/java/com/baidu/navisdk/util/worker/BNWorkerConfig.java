package com.baidu.navisdk.util.worker;

/** Which module submits a task (the first number) and its priority. */
public class BNWorkerConfig {
    public final int moduleId;
    public final int priority;

    public BNWorkerConfig(int moduleId, int priority) {
        this.moduleId = moduleId;
        this.priority = priority;
    }
}
