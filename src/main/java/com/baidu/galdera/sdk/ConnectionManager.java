/*
 * Wraps the key-exchange singleton. init creates KeyExchange and sets up ToastLogger with
 * GaldeRaContext. The flag methods read or set its RSA and AES key-request flags, and the exchange
 * start and reset go through it too. Encryption and decryption share one AesCipher created on
 * first use.
 */
package com.baidu.galdera.sdk;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.connect.pairing.AesCipher;
import com.baidu.carlife.core.connect.pairing.KeyExchange;
import com.baidu.carlife.core.connect.pairing.KeyExchangeCallback;
import com.baidu.carlife.core.connect.pairing.ToastLogger;

public class ConnectionManager {

    private static final String TAG = "c";

    private AesCipher connectionHelper;
    private static ConnectionManager instance = null;

    private ConnectionManager() {
        // Singleton
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void init() {
        KeyExchange.getInstance();
        ToastLogger.getInstance().init(GaldeRaContext.getInstance());
    }

    public void setConnectFlag(boolean flag) {
        KeyExchange.getInstance().setRsaKeyRequested(flag);
    }

    public boolean isDeviceConnected() {
        return KeyExchange.getInstance().isRsaKeyRequested();
    }

    public boolean isConnectionReady() {
        return KeyExchange.getInstance().isAesKeyRequested();
    }

    public void addConnectListener(KeyExchangeCallback callback) {
        KeyExchange.getInstance().runExchange(callback);
    }

    public void startConnect() {
        KeyExchange.getInstance().reset();
    }

    public byte[] encryptData(byte[] data, int length) {
        // encryptData and decryptData both fill the same field, so whichever runs first builds the
        // cipher and the other reuses it.
        if (connectionHelper == null) {
            connectionHelper = new AesCipher();
        }
        return connectionHelper.encrypt(data, length);
    }

    public byte[] decryptData(byte[] data, int length) {
        if (connectionHelper == null) {
            connectionHelper = new AesCipher();
        }
        return connectionHelper.decrypt(data, length);
    }
}
