// Stand-in for the mini-app runtime's launch error (the runtime is not here): why a launch failed, as a code.
package com.baidu.swan.apps.error;

public class SwanLaunchError {
    private final int mStatusCode;

    public SwanLaunchError(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
