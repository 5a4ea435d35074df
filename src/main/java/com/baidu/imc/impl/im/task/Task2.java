package com.baidu.imc.impl.im.task;

import com.baidu.imc.impl.im.task.step.Request2;

/** A task of the client: its steps run in order on the task's thread. */
public interface Task2 extends Runnable {
    String getTaskName();

    void runTaskStep() throws Exception;

    void runStep(Request2 step) throws Exception;

    void terminate();
}
