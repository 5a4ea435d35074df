// Stand-in for the mini-app runtime's pay result texts (the runtime is not here): a word per result code.
package com.baidu.swan.apps.payment;

public final class PayResultMessages {

    private PayResultMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case 2:
                return "cancel";
            case 6:
                return "failed";
            default:
                return "unknown";
        }
    }
}
