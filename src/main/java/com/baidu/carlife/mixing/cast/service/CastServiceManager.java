package com.baidu.carlife.mixing.cast.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.mixing.AudioStateListener;
import com.baidu.carlife.mixing.CastConfig;
import com.baidu.carlife.mixing.MixingCallback;
import com.baidu.carlife.mixing.MixingService;
import com.baidu.galdera.mixing.aidl.IGaldeRaCastManager;
import com.baidu.galdera.mixing.wrappers.GaldeRaCastCallbackWrapper;
import com.baidu.galdera.mixing.wrappers.SystemAudioCallbackWrapper;

/**
 * MixingService over the phone vendor's cast service binder (IGaldeRaCastManager), which
 * ConnectServiceHelper binds. The callback and audio listener registered before the binder
 * arrives are handed to it on connect; other calls do nothing (null result) while unbound.
 */
public class CastServiceManager implements MixingService {

    private static final String TAG = "CastServiceManager";
    private static final CastServiceManager INSTANCE = new CastServiceManager();

    private volatile IGaldeRaCastManager remote;
    private MixingCallback callback;
    private AudioStateListener audioStateListener;

    private CastServiceManager() {
    }

    public static CastServiceManager getInstance() {
        return INSTANCE;
    }

    /** Called by ConnectServiceHelper with the bound binder, or null once it is gone. */
    synchronized void setRemote(IGaldeRaCastManager service) {
        remote = service;
        if (service == null) {
            return;
        }
        try {
            if (callback != null) {
                service.setCastCallback(new GaldeRaCastCallbackWrapper(callback));
            }
            if (audioStateListener != null) {
                service.setSystemAudioCallback(new SystemAudioCallbackWrapper(audioStateListener));
            }
        } catch (RemoteException e) {
            LogUtil2.error(TAG, e);
        }
    }

    /** The binder died or was unbound: the callback hears that the service is gone. */
    void onRemoteLost() {
        MixingCallback cb;
        synchronized (this) {
            remote = null;
            cb = callback;
        }
        if (cb != null) {
            cb.onServiceDestroy();
        }
    }

    @Override
    public synchronized void registerCallback(MixingCallback callback) throws RemoteException {
        this.callback = callback;
        if (remote != null) {
            remote.setCastCallback(new GaldeRaCastCallbackWrapper(callback));
        }
    }

    @Override
    public Bundle invokeMethod(Intent intent) throws RemoteException {
        IGaldeRaCastManager service = remote;
        return service == null ? null : service.invokeMethod(intent);
    }

    @Override
    public void prepareCast(CastConfig castConfig) throws RemoteException {
        IGaldeRaCastManager service = remote;
        if (service == null) {
            LogUtil2.error(TAG, "prepareCast: cast service not bound");
            return;
        }
        service.prepareCast(castConfig);
    }

    @Override
    public void stopCast() throws RemoteException {
        IGaldeRaCastManager service = remote;
        if (service != null) {
            service.stopCast();
        }
    }

    @Override
    public synchronized void registerAudioStateListener(AudioStateListener listener) throws RemoteException {
        this.audioStateListener = listener;
        if (remote != null) {
            remote.setSystemAudioCallback(new SystemAudioCallbackWrapper(listener));
        }
    }
}
