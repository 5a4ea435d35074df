package com.baidu.che.codriver.dcs;

import com.baidu.che.codriver.uiinterface.IJoviVrEvent;

/**
 * Stand-in for the link to the phone maker's own voice assistant (Jovi, another app reached over
 * its service): that assistant is not here, so there is nobody to tell that this app took the
 * recognition, what it recognised or that it woke up. The app's own event handler is kept when
 * set, but with no Jovi on the other end no event is handed on.
 */
public class JoviProxy {
    private static final JoviProxy INSTANCE = new JoviProxy();

    private IJoviVrEvent mEventImpl;

    public static JoviProxy getInstance() {
        return INSTANCE;
    }

    public void setViVoEventImpl(IJoviVrEvent impl) {
        mEventImpl = impl;
    }

    public void onSendJoviBaiduInterceptAsr() {
    }

    public void onSendBaiduNlu(String asr, String params) {
    }

    public void onSendBaiduNlu(String asr, String params, boolean fromLocal) {
    }

    public void onWakeup(String wakeWord) {
    }

    public void onAsrBegin() {
    }

    public void onAsrExit() {
    }

    public void setEnable(boolean enable) {
    }
}
