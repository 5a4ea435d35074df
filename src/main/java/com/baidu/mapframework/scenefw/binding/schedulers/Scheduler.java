package com.baidu.mapframework.scenefw.binding.schedulers;

/** Where a binding's work runs: a scheduler takes an action and runs it on its own thread. */
public abstract class Scheduler {
    public abstract void scheduleDirect(Runnable action);
}
