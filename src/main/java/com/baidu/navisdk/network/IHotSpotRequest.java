package com.baidu.navisdk.network;

/** Asks the host whether the phone's hotspot is on; the state arrives in the callback (-1 unknown). */
public interface IHotSpotRequest {
    interface Callback {
        void onResult(int state);
    }

    void requestHotSpotState(Callback callback);
}
