package com.baidu.imc.impl.im.task.step;

/** One step of a task. */
public interface Request2 {
    String getName();

    void process() throws Exception;
}
