/*
 * Entry point that starts and stops the feature and forwards touch, key, foreground, background
 * and GPS events. It also turns prediction on and off, and registers or unregisters the
 * IVmsrCallback that receives results.
 */
package com.baidu.navisdk.framework.vmsr;

import android.view.KeyEvent;

public interface IVmsrControl {
    boolean start();

    boolean stop();

    void onTouchDown();

    void onTouchUp();

    void onKeyDown(int keyCode, KeyEvent event);

    void onForground();

    void onBackground();

    void onGpsChange(float speed, float accuracy, int satellitesNum);

    void registerVmsrCallback(IVmsrCallback callback);

    void unRegisterVmsrCallback();

    void startPredict();

    void stopPredict();
}
