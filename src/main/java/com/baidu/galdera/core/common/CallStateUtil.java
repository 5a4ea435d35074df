/*
 * Reports whether the telephony call state, read from the system TelephonyManager obtained through
 * GaldeRaContext, is anything other than idle.
 */
package com.baidu.galdera.core.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.baidu.galdera.core.GaldeRaContext;

public class CallStateUtil {

    public static boolean isCallActive() {
        if (isTelephonyCalling()) {
            return true;
        }
        return false;
    }

    public static boolean isTelephonyCalling() {
        TelephonyManager telephonyManager = (TelephonyManager) GaldeRaContext.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and off-hook both count as a call, because only CALL_STATE_IDLE gives false.
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return true;
        }
        return false;
    }

}
