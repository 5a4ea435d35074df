/*
 * Abstract Runnable that only adds a fixed name, shown by toString; subclasses still supply run.
 */
package com.baidu.baidumaps.common.a;

public abstract class NamedRunnable implements Runnable{

    private final String name;

    public NamedRunnable(String name){
        this.name = name;
    }

    @Override
    public String toString() {
        return "NamedRunnable{" +
               "name='" + name + '\'' +
               '}';
    }
}
