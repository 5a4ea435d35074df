package com.baidu.che.codriver.dcs;

/**
 * Stand-in for the link to the phone maker's own voice assistant (Jovi, another app reached over
 * its service): that assistant is not here, so there is nobody to tell that this app took the
 * recognition.
 */
public class JoviProxy {
    private static final JoviProxy INSTANCE = new JoviProxy();

    public static JoviProxy getInstance() {
        return INSTANCE;
    }

    public void onSendJoviBaiduInterceptAsr() {
    }

    /** Hands this app's recognition result (query + result) to the assistant: nobody to hand it to here. */
    public void onSendBaiduNlu(String nlu, String result) {
    }

    public void onSendBaiduNlu(String nlu, String result, boolean silently) {
    }
}
