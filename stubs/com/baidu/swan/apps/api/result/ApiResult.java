package com.baidu.swan.apps.api.result;

/**
 * Stand-in for the mini-app runtime's API result (the runtime is not here): the status a host API answers.
 */
public class ApiResult {
    public final int status;

    public ApiResult(int status) {
        this.status = status;
    }
}
