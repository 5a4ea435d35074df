package com.baidu.carlife.wechat.session;

/**
 * Stand-in for the web WeChat session (the WeChat server and its sign-in are not here): nobody can
 * sign in, so there is never a session; closing keeps nothing and logging out fails.
 */
public final class WeChatSession {

    public interface LogoutCallback {
        void onSuccess();

        void onFailed();
    }

    private WeChatSession() {
    }

    public static void close(boolean clearCookies) {
    }

    public static void logout(LogoutCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
