/*
 * Callback contract for cancelling, given an origin code, and for suspend changes carrying Wi-Fi
 * state.
 */
package com.baidu.baidumaps.base.localmap;

public interface LocalMapCallback {

    void cancel(int cancelFrom);

    void onSuspendChanged(boolean isWifi);
}
