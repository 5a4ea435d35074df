/*
 * Presets a SessionCounter with a value of 10000 and a limit of 2.
 */
package com.baidu.im.frame.inapp;

public class ReconnectTimer extends SessionCounter {
    public ReconnectTimer() {
        super();
        setValue(10000L);
        setLimit(2);
    }
}
