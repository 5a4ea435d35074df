/*
 * Carries what an executor's executeApiWithCallback returns: the result values plus optional
 * labels for the producing module and method, which this code uses only in toString.
 */
package com.baidu.navisdk.module.routeresult.framework.apirequest;

import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;

import java.util.Arrays;

public class ApiResult {

    public BNRRModule fromModule;
    public String fromApiName;
    public Object[] results;

    /**
     * Leaves every field null, so results must be assigned before use.
     */
    public ApiResult() {
    }

    public ApiResult(Object... results) {
        this.results = results;
    }

    public ApiResult(BNRRModule fromModule, String fromApiName, Object... results) {
        this.fromModule = fromModule;
        this.fromApiName = fromApiName;
        this.results = results;
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "fromModule=" + fromModule +
                ", fromApiName='" + fromApiName +
                ", results=" + Arrays.toString(results) + "}";
    }
}
