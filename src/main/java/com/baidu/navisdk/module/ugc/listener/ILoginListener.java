package com.baidu.navisdk.module.ugc.listener;

/** The outcome of the sign-in a UGC report asked for. */
public interface ILoginListener {
    void loginSuccess();

    void loginFailed(String reason);
}
