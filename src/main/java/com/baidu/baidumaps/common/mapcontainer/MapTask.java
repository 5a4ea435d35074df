/*
 * Runnable whose final run only delegates to execute, which subclasses implement.
 */
package com.baidu.baidumaps.common.mapcontainer;

public abstract class MapTask implements Runnable {

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();

}
