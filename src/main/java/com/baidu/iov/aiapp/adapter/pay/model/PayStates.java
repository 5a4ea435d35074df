package com.baidu.iov.aiapp.adapter.pay.model;

/**
 * Outcome of a payment as sent back to the mini app. The codes are the cashier's result codes that
 * AiAppsPayServiceImpl maps (0 paid, 6 failed, 2 cancelled).
 */
public enum PayStates {
    success(0), failed(6), cancel(2);

    private final int code;

    PayStates(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
