/*
 * Implements the ICommon binder interface by routing every incoming call to a processor chosen by
 * the event or method name. getProcessor builds a new processor on each call, so no processor
 * instance is shared between calls. Control and BLE key processors receive the managers that were
 * fetched from CarLinkSdk when the single instance was created. Names that match no case fall back
 * to BaseProcessor.
 */
package com.vivo.car.networking.sdk.nearby;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.nearby.ICommon;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;
import com.vivo.car.networking.sdk.nearby.b.BaseProcessor;
import com.vivo.car.networking.sdk.nearby.b.BleKeyProcessor;
import com.vivo.car.networking.sdk.nearby.b.ControlProcessor;
import com.vivo.car.networking.sdk.nearby.b.OwnerVerificationProcessor;
import com.vivo.car.networking.sdk.nearby.b.TokenProcessor;
import com.vivo.car.networking.sdk.nearby.b.VersionProcessor;

/**
 * 内部实现类
 */
final class CommonStub extends ICommon.Stub {

    /**
     * volatile makes double-checked locking in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile CommonStub mInstance;


    /**
     * Both managers are fetched once, when the singleton is constructed, and the same references
     * are passed to every ControlProcessor and BleKeyProcessor.
     */
    private AbsControlManager mControlManager = CarLinkSdk.getInstance().getControlManager();
    private AbsBleDetector mBleDetector = CarLinkSdk.getInstance().getBleDetector();

    private CommonStub() {

    }

    static CommonStub getInstance() {
        if (mInstance == null) {
            synchronized (CommonStub.class) {
                if (mInstance == null) {
                    mInstance = new CommonStub();
                }
            }
        }
        return mInstance;
    }


    /**
     * A null type throws NullPointerException from the string switch. For example,
     * ACTION_CTRL_CARD_VISIBLE and ACTION_UPDATE_STATUS both get a ControlProcessor, while any
     * unlisted name gets a plain BaseProcessor.
     */
    private BaseProcessor getProcessor(String type) {
        BaseProcessor processor;
        switch (type) {
            case NearbyKeys.ActionKeys.ACTION_CAR_NEARBY_TOKEN: {
                processor = new TokenProcessor();
                break;
            }
            case NearbyKeys.ActionKeys.ACTION_START_OWNER_VERIFY: {
                processor = new OwnerVerificationProcessor();
                break;
            }
            case NearbyKeys.ActionKeys.ACTION_CAR_NEARBY_CONTROL:
            case NearbyKeys.ActionKeys.ACTION_UPDATE_STATUS:
            case NearbyKeys.ActionKeys.ACTION_CTRL_CARD_INVISIBLE:
            case NearbyKeys.ActionKeys.ACTION_CTRL_CARD_VISIBLE:
            case NearbyKeys.ActionKeys.ACTION_CAR_CTRL_DEEPLINK: {
                processor = new ControlProcessor(mControlManager);
                break;
            }
            case NearbyKeys.ActionKeys.ACTION_BLE_KEY_DEEPLINK:
            case NearbyKeys.ActionKeys.ACTION_BLE_KEY_CTRL: {
                processor = new BleKeyProcessor(mBleDetector);
                break;
            }
            case NearbyKeys.ActionKeys.SDK_VERSION: {
                processor = new VersionProcessor();
                break;
            }
            default:
                processor = new BaseProcessor();
        }
        return processor;
    }

    @Override
    public void onEvent(String event, Bundle data) throws RemoteException {
        // Binder calls can arrive on several binder threads at once; because each call gets its
        // own processor, they never share a processor instance.
        getProcessor(event).onEvent(event, data);
    }

    @Override
    public void request(String method, Bundle params, MessageCallback callback) throws RemoteException {
        getProcessor(method).request(method, params, callback);
    }

    @Override
    public void requestJson(String method, String json, MessageCallback callback) throws RemoteException {
        getProcessor(method).requestJson(method, json, callback);
    }

    @Override
    public Bundle query(String method, Bundle params) throws RemoteException {
        // Whatever Bundle the processor returns becomes the binder reply unchanged.
        return getProcessor(method).query(method, params);
    }


}
