package com.baidu.galdera.logic;

import android.telephony.TelephonyManager;

/**
 * The phone controller: keeps the phone's call state as the phone state listener reports it (idle, ringing,
 * off hook, and the number of the call).
 */
public class AutoConnectLogic {
    private static final AutoConnectLogic INSTANCE = new AutoConnectLogic();

    private int mCallState = TelephonyManager.CALL_STATE_IDLE;
    private String mCallNumber;

    public static AutoConnectLogic getInstance() {
        return INSTANCE;
    }

    public synchronized void onCallStateChanged(int state, String incomingNumber) {
        mCallState = state;
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            mCallNumber = null;
        } else if (incomingNumber != null && !incomingNumber.isEmpty()) {
            mCallNumber = incomingNumber;
        }
    }

    public synchronized int getCallState() {
        return mCallState;
    }
}
