package com.baidu.mapframework.nirvana;

/**
 * A worker thread of the task framework, named by its factory.
 */
public class NirvanaThread extends Thread {
    public NirvanaThread(Runnable runnable, String name) {
        super(runnable, name);
    }
}
