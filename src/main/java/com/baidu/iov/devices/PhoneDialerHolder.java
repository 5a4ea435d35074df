package com.baidu.iov.devices;

/**
 * The type Phone dialer holder.
 */
public class PhoneDialerHolder {
    private static volatile PhoneDialer instance = null;

    private PhoneDialerHolder() {

    }

    /**
     * Get instance phone dialer.
     *
     * @return the phone dialer
     */
    public synchronized static PhoneDialer getInstance() {
        if (instance == null) {
            instance = new PhoneDialer();
        }
        return instance;
    }
}
