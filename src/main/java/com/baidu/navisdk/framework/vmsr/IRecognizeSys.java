/*
 * Contract for a recognition system that can be started and stopped, report readiness, train
 * automatically, run and query prediction, and take touch, key, foreground, background and GPS
 * events.
 */
package com.baidu.navisdk.framework.vmsr;

import android.view.KeyEvent;

public interface IRecognizeSys {
    boolean start();

    boolean stop();

    boolean isSysReady();

    void startAutoTrain();

    void stopAutoTrain();

    void startPredict();

    boolean isPredicting();

    void stopPredict();

    void onTouchDown();

    void onTouchUp();

    void onKeyDown(int keyCode, KeyEvent event);

    void onForground();

    void onBackground();

    void onGpsChange(float speed, float accuracy, int satellitesNum);
}
