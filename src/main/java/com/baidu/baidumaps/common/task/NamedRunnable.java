/*
 * Abstract Runnable that only adds a name to toString, for example NamedRunnable{name='x'}; run is
 * left to subclasses.
 */
package com.baidu.baidumaps.common.task;

public abstract class NamedRunnable implements Runnable {
    private final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "NamedRunnable{" + "name='" + name + '\'' + '}';
    }
}
