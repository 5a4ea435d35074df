/*
 * Turns telephony call-state changes into app events. After start registers one PhoneCallListener
 * with the TelephonyManager, each change is logged, dispatched as a message with its state and
 * number, and passed to AutoConnectLogic. On idle or ringing it then calls every CallStateCallback
 * added through addCallback. All of this shares one instance created when the class loads, and no
 * events arrive until start has run.
 */
package com.baidu.galdera.service;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.logic.AutoConnectLogic;

import java.util.ArrayList;
import java.util.List;

public class PhoneStateManager {
    static final String TAG = "PhoneStateService";

    private PhoneCallListener mPhoneCallListener = null;
    private TelephonyManager mTelephonyManager;

    /**
     * Shared by addCallback and the listener; no shown code removes an entry, and a callback added
     * twice is called twice.
     */
    private List<CallStateCallback> mCallStateCallbacks = new ArrayList<>();

    /**
     * Created eagerly when the class loads; start and getInstance both work on this same object.
     */
    private static PhoneStateManager sInstance = new PhoneStateManager();

    private class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            LogUtil2.d(TAG, "============== PhoneState Changed :" + state + " :: " + incomingNumber);
            // Dispatched before the switch, so other code gets every state, including off-hook,
            // which reaches no callback here.
            TouchMessageDispatcher.dispatchWithPayload(CommonParams.MSG_NOUGAT_TELE_PHONE_STATE_CHANGE, state, incomingNumber);

            // AutoConnectLogic also sees every state before the local callbacks run.
            AutoConnectLogic.getInstance().onCallStateChanged(state, incomingNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil2.d(TAG, "============== CALL_STATE_IDLE:");
                    if (mCallStateCallbacks != null) {
                        for (CallStateCallback callback : mCallStateCallbacks) {
                            callback.onCallIdle();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Off-hook is only logged; CallStateCallback has no method for it.
                    LogUtil2.d(TAG, "============== CALL_STATE_OFFHOOK:" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtil2.d(TAG, "============== CALL_STATE_RINGING: ");
                    //need permission of read phone state to get phone number
                    if (TextUtils.isEmpty(incomingNumber)) {
                        Log.d(TAG, "Cann't Get Phone Number");
                    }

                    // Ringing callbacks fire even when the number is empty, so they must not
                    // depend on it.
                    if (mCallStateCallbacks != null) {
                        for (CallStateCallback callback : mCallStateCallbacks) {
                            callback.onCallRinging();
                        }
                    }
                    break;
            }

        }
    }

    private void startListening(Context context) {
        // The null check makes repeated start calls register only one listener; only the first
        // call's context supplies the TelephonyManager.
        if (mPhoneCallListener == null) {
            Log.e(TAG, "============== Service onStartCommand");
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mPhoneCallListener = new PhoneCallListener();
            // LISTEN_CALL_STATE limits delivery to call-state changes, which arrive in
            // onCallStateChanged.
            mTelephonyManager.listen(mPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public static void start(Context context) {
        sInstance.startListening(context);
    }

    public static void stop(Context context) {
    }

    public static PhoneStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new PhoneStateManager();
        }
        return sInstance;
    }

    public void addCallback(CallStateCallback callback) {
        if (mCallStateCallbacks == null) {
            mCallStateCallbacks = new ArrayList<>();
        }
        mCallStateCallbacks.add(callback);
    }

    /**
     * Implementations get onCallIdle when the state returns to idle and onCallRinging on an
     * incoming ring; both run inside the listener's callback.
     */
    public interface CallStateCallback {
        void onCallIdle();

        void onCallRinging();
    }
}
