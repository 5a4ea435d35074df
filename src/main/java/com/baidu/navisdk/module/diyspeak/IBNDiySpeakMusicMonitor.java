/*
 * Declares calls to start, stop, reset and check completion of monitoring.
 */
package com.baidu.navisdk.module.diyspeak;

public interface IBNDiySpeakMusicMonitor {

    void start();

    void stop();

    boolean isFinishMonitor();

    void resetValue();
}
