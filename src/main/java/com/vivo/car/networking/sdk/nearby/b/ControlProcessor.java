/*
 * Dispatches car control actions to an AbsControlManager. Two actions start a card click on the
 * manager's listener with the car id, type code and operation code from the Bundle, then answer
 * through MessageCallback with either a result code plus toast and TTS text or a deeplink. Three
 * other actions only pass the car id to a manager method and send no reply. Failures inside the
 * callback are caught as any Exception and logged, so they never reach the listener's caller.
 */
package com.vivo.car.networking.sdk.nearby.b;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.nearby.api.PairingRequester;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * ControlProcessor
 *
 * 汽车中控功能处理类
 */
public final class ControlProcessor extends BaseProcessor {
    private static final String TAG = "ControlProcessor";

    private AbsControlManager controlManager;

    public ControlProcessor(AbsControlManager controlManager) {
        this.controlManager = controlManager;
    }

    @Override
    public void request(String action, Bundle args, MessageCallback callback) throws RemoteException {
        // A null manager drops every action, the notification-only ones included, without
        // replying.
        if (controlManager == null) {
            return;
        }
        String uuid = args.getString("CARUUID");
        String carType = args.getString("CAR_TYPE_CODE");
        String carName = args.getString("OPERATION_CODE");

        switch (action) {
            case "ACTION_CAR_NEARBY_CONTROL":
                controlManager.getCardOnClickListener().onCardClick(uuid, carType, carName, new PairingRequester.PairingListener() {
                    // Set when the listener object is created, just before onCardClick is called,
                    // so later callbacks can measure time since the click.
                    private long startTime = SystemClock.elapsedRealtime();

                    @Override
                    public void onUuidReceived(String receivedUuid) {
                        final Bundle ret = new Bundle();
                        ret.putInt("RESULT_CODE", 1);
                        try {
                            callback.onComplete(ret);
                        } catch (Exception e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onStatus(int statusCode, String statusMsg, String tts) {
                        final Bundle ret = new Bundle();
                        // A status arriving more than 5000 ms after the click first tells the
                        // manager the car connection changed, then replies; a status at 6200 ms
                        // triggers it, one at 4000 ms does not. elapsedRealtime counts from boot,
                        // so wall-clock changes do not affect the check.
                        if (SystemClock.elapsedRealtime() - startTime > 5000l) {
                            controlManager.onCarConnectionChanged(uuid);
                        }
                        ret.putInt("RESULT_CODE", statusCode);
                        ret.putString("TOAST", statusMsg);
                        ret.putString("TTS", tts);
                        try {
                            callback.onComplete(ret);
                        } catch (Exception e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Errors go through onStatus with an empty TTS string, so they also get
                        // the 5000 ms check and reply with the error code as RESULT_CODE.
                        onStatus(code, errMsg, "");
                    }
                });
                break;
            case "ACTION_CAR_CTRL_DEEPLINK":
                controlManager.getCardOnClickListener().onCardClick(uuid, carType, carName, new PairingRequester.PairingListener() {
                    @Override
                    public void onUuidReceived(String deeplink) {
                        final Bundle ret = new Bundle();
                        // As in the BLE processor, the listener's id callback carries the deeplink
                        // in this action.
                        ret.putString("DEEPLINK", deeplink);
                        try {
                            callback.onComplete(ret);
                        } catch (Exception e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onStatus(int statusCode, String statusMsg, String tts) {
                        // Status and error both reply with an empty Bundle; only success carries
                        // DEEPLINK.
                        final Bundle ret = new Bundle();
                        try {
                            callback.onComplete(ret);
                        } catch (Exception e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        final Bundle ret = new Bundle();
                        try {
                            callback.onComplete(ret);
                        } catch (Exception e) {
                            Logger2.e(TAG, "onComplete fail:", e);
                        }
                    }
                });
                break;
            // The three cases below only forward the car id to the manager and return without
            // touching callback.
            case "ACTION_CTRL_CARD_INVISIBLE":
                controlManager.onCarStatusUpdated(uuid);
                break;
            case "ACTION_CTRL_CARD_VISIBLE":
                controlManager.onCarRemoved(uuid);
                break;
            case "ACTION_UPDATE_STATUS":
                controlManager.onCarConnectionChanged(uuid);
                break;

        }
    }

}
