/*
 * A HandlerThread marked daemon in both constructors, so a logger thread that was never quit does
 * not keep the process's JVM from exiting.
 */
package com.baidu.mapframework.common.log;

import android.os.HandlerThread;

class LoggerThread extends HandlerThread {

    public LoggerThread(String name) {
        super(name);
        this.setDaemon(true);
    }

    public LoggerThread(String name, int priority) {
        super(name, priority);
        this.setDaemon(true);
    }

}
