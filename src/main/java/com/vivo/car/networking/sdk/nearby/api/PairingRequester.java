package com.vivo.car.networking.sdk.nearby.api;

public interface PairingRequester {

    /**
     * Progress, the received UUID and failures are reported through listener.
     */
    void startPairing(String pairingCarInfo, String account, String accessToken, PairingListener listener);

    /** The card click of the nearby service, answered as a pairing request. */
    default void onCardClick(String uuid, String carType, String carName, PairingListener listener) {
        startPairing(uuid, carType, carName, listener);
    }

    interface PairingListener {
        void onUuidReceived(String uuid);

        void onStatus(int step, String reason, String msg);

        void onError(int code, String message);
    }
}
