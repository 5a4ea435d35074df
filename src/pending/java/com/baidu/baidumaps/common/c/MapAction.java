/*
 * Runnable whose run is final and only calls execute, so subclasses put their work in execute.
 */
package com.baidu.baidumaps.common.c;

public abstract class MapAction implements Runnable{

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();

}
