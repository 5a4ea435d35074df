// Stand-in for the mini-app runtime's authorization answer: granted with data, or refused with an error code.
package com.baidu.swan.apps.setting.oauth;

public class AuthResult<T> {

    public static final int ERROR_NOT_AUTHORIZED = 10003;

    public final T data;
    public final int errorCode;

    private AuthResult(T data, int errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public static <T> AuthResult<T> refused(int errorCode) {
        return new AuthResult<>(null, errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Why it was refused; null when granted. */
    public Exception getError() {
        return isOk() ? null : new Exception("authorization refused: " + errorCode);
    }

    public boolean isOk() {
        return errorCode == 0;
    }
}
