package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.os.RemoteException;

/**
 * Stand-in for the vivo phone's voice service (the phone maker's voice engine, another app reached
 * over its binder): no such engine is here, so starting it, record states, recognised text and
 * cloud answers go nowhere.
 */
public class PhoneVoiceService {

    public void startVoiceEngine() throws RemoteException {
    }

    public void notifyVoiceRecordState2(int state) throws RemoteException {
    }

    public void sendVoiceText(String text) throws RemoteException {
    }

    public void sendVoiceJsonFromCloud2(String json) throws RemoteException {
    }
}
