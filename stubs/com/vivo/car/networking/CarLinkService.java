package com.vivo.car.networking;

import android.os.RemoteException;

/**
 * Stand-in for vivo's car link service (the phone maker's own app, reached over its binder): it is
 * not here, so closing its voice assistant does nothing.
 */
public class CarLinkService {
    private static final CarLinkService INSTANCE = new CarLinkService();

    public static CarLinkService getInstance() {
        return INSTANCE;
    }

    public void closeVoiceAssistant() throws RemoteException {
    }
}
