package com.baidu.carlife.mixing;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Mixing service
 */
public interface MixingService {

    /**
     * Register callback
     *
     * @param callback
     * @throws RemoteException
     */
    void registerCallback(MixingCallback callback) throws RemoteException;

    /**
     * Invoke method
     *
     * @param intent
     * @return result
     * @throws RemoteException
     */
    Bundle invokeMethod(Intent intent) throws RemoteException;

    /**
     * Prepare cast
     *
     * @param castConfig
     * @throws RemoteException
     */
    void prepareCast(CastConfig castConfig) throws RemoteException;

    /**
     * Stop cast
     *
     * @throws RemoteException
     */
    void stopCast() throws RemoteException;

    /**
     * Register audio state listener
     *
     * @param listener
     * @throws RemoteException
     */
    void registerAudioStateListener(AudioStateListener listener) throws RemoteException;
}
