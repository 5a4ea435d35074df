package com.baidu.trace;

/** Keeps the licence service's answer of the last accepted key check. */
final class AuthHandler {
    static volatile String result;

    private AuthHandler() {
    }

    static void handleResult(String message) {
        result = message;
    }
}
