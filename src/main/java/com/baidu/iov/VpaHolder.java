/*
 * Lazily creates one Vpa under a class-wide lock and returns that same instance on every later
 * call.
 */
package com.baidu.iov;

public class VpaHolder {

    private static volatile Vpa instance;

    private VpaHolder(){}

    public static synchronized Vpa getVpa() {
        if (null == instance) {
            instance = new Vpa();
        }
        return instance;
    }
}
