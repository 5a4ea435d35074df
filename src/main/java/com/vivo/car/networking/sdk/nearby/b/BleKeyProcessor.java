/*
 * Handles BLE key requests by reading a car id, a type code and an operation code from the request
 * Bundle and handing them to the detector's card click listener. That listener reports back
 * through a PairingListener, and each of its callbacks builds a result Bundle and passes it to the
 * caller's MessageCallback. A RemoteException from that callback is logged, not rethrown. The two
 * actions differ in what the result carries: a result code with toast and TTS text, or a deeplink
 * string.
 */
package com.vivo.car.networking.sdk.nearby.b;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.nearby.api.PairingRequester;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * BleKeyProcessor
 *
 * 蓝牙钥匙功能处理类
 */
public final class BleKeyProcessor extends BaseProcessor {
    private static final String TAG = "BleKeyProcessor";

    private AbsBleDetector bleDetector;

    public BleKeyProcessor(AbsBleDetector bleDetector) {
        this.bleDetector = bleDetector;
    }

    @Override
    public void request(String action, Bundle args, MessageCallback callback) throws RemoteException {
        // With no detector the request is dropped and callback is not called, so the caller gets
        // no reply.
        if (bleDetector == null) {
            return;
        }
        // Missing keys yield null, but args itself must be non-null or getString throws
        // NullPointerException.
        String uuid = args.getString("CARUUID");
        String carType = args.getString("CAR_TYPE_CODE");
        String carName = args.getString("OPERATION_CODE");

        // A switch on a String throws NullPointerException for a null action, and an unmatched
        // action ends the call with no reply.
        switch (action) {
            case "ACTION_BLE_KEY_CTRL":
                bleDetector.getCardOnClickListener().onCardClick(uuid, carType, carName, new PairingRequester.PairingListener() {
                    @Override
                    public void onUuidReceived(String receivedUuid) {
                        final Bundle ret = new Bundle();
                        // Receiving the id counts as success, reported as result code 1; the
                        // received value itself is not returned.
                        ret.putInt("RESULT_CODE", 1);
                        try {
                            callback.onComplete(ret);
                        } catch (RemoteException e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onStatus(int statusCode, String statusMsg, String tts) {
                        final Bundle ret = new Bundle();
                        ret.putInt("RESULT_CODE", statusCode);
                        ret.putString("TOAST", statusMsg);
                        ret.putString("TTS", tts);
                        try {
                            callback.onComplete(ret);
                        } catch (RemoteException e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Errors reuse the status path with null TTS, so the caller sees the error
                        // code as RESULT_CODE and the message as TOAST.
                        onStatus(code, errMsg, null);
                    }
                });
                break;
            case "ACTION_BLE_KEY_DEEPLINK":
                bleDetector.getCardOnClickListener().onCardClick(uuid, carType, carName, new PairingRequester.PairingListener() {
                    @Override
                    public void onUuidReceived(String deeplink) {
                        final Bundle ret = new Bundle();
                        // In this action the string delivered through onUuidReceived is treated as
                        // a deeplink and returned under DEEPLINK.
                        ret.putString("DEEPLINK", deeplink);
                        try {
                            callback.onComplete(ret);
                        } catch (RemoteException e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onStatus(int statusCode, String statusMsg, String tts) {
                        // The status code and text are not forwarded; the caller gets an empty
                        // Bundle and can tell it from success only by the absent DEEPLINK key.
                        final Bundle ret = new Bundle();
                        try {
                            callback.onComplete(ret);
                        } catch (RemoteException e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Errors likewise reply with an empty Bundle, so neither code nor message
                        // reaches the caller.
                        final Bundle ret = new Bundle();
                        try {
                            callback.onComplete(ret);
                        } catch (RemoteException e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }
                });
                break;
        }
    }

}
