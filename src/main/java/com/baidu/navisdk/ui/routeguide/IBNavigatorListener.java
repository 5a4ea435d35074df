package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

/** What a guidance screen hears from {@link BNavigator} while a guidance run is on. */
public interface IBNavigatorListener {
    /** Guidance asks its host to open another page (1/2: guidance ends and the screen closes). */
    void onPageJump(int jumpType, Object arg);

    void onYawingRequestStart();

    void onYawingRequestSuccess();

    void notifyGPSStatusData(int status);

    void notifyLoacteData(LocData loc);

    void notifyNmeaData(String nmea);

    void notifySensorData(SensorData data);

    /** The guidance run has begun. */
    void notifyStartNav();

    void notifyViewModeChanged(int viewMode);

    void notifyOtherAction(int actionType, int subType, int argument, Object obj);
}
