package com.vivo.car.networking.sdk.nearby.api;

public interface PairingRequester {

    /**
     * Progress, the received UUID and failures are reported through listener.
     */
    void startPairing(String pairingCarInfo, String account, String accessToken, PairingListener listener);

    interface PairingListener {
        void onUuidReceived(String uuid);

        void onStatus(int step, String reason, String msg);

        void onError(int code, String message);
    }
}
