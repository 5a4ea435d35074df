/*
 * Declares one start method for objects that can be started.
 */
package com.baidu.carlife.mvp;

public interface Startable {

    void start();
}
