package com.baidu.che.codriver.common;

import android.content.Context;

/**
 * The co-driver servers' client settings sent with each request: the app key ("ak"), the channel ("cn") and the two
 * parts of the signing key. They are issued by the servers' owner and are not held by the program, so each is empty.
 */
public final class CommonConfig {

    private CommonConfig() {
    }

    public static String getAk() {
        return "";
    }

    public static String getChannel() {
        return "";
    }

    public static String getSignKeyPrefix() {
        return "";
    }

    public static String getSignKeySuffix() {
        return "";
    }

    /** The same signing-key parts, in the form the smart-home requests call (with their context). */
    public static String getSignKeyPrefix(Context context) {
        return getSignKeyPrefix();
    }

    public static String getSignKeySuffix(Context context) {
        return getSignKeySuffix();
    }
}
