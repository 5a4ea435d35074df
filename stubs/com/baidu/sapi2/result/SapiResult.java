// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2.result;

public class SapiResult {
    /** Not signed in. */
    public static final int ERROR_CODE_NOT_LOGIN = -1;

    public int getResultCode() {
        return ERROR_CODE_NOT_LOGIN;
    }

    public String getResultMsg() {
        return "not signed in";
    }
}
