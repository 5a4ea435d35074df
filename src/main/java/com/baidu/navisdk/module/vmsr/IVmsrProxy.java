/*
 * Contract for the VMSR module's entry points: location updates, a debug GPS toggle, prediction
 * start and stop, module start and stop with a Context, background and foreground changes, and key
 * and touch events forwarded from the host.
 */
package com.baidu.navisdk.module.vmsr;

import android.content.Context;
import android.view.KeyEvent;

import com.baidu.navisdk.model.datastruct.LocData;

/**
 * <p>Title: IVmsrProxy</p>
 * <p>Description: VMSR 模块的接口 </p>
 */
public interface IVmsrProxy {

    void onLocationChange(LocData locData);

    void setDebugGpsInfo(boolean enable);

    void startPredict();

    void stopPredict();

    void start(Context context);

    void stop();

    void onBackground();

    void onForground();

    void onKeyDown(int keyCode, KeyEvent event);

    void onTouchDown();

    void onTouchUp();
}
