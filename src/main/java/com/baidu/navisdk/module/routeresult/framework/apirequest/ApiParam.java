/*
 * Bundles an Api call's arguments with optional labels naming the calling class and method; in
 * this code the labels are used only by toString.
 */
package com.baidu.navisdk.module.routeresult.framework.apirequest;

import java.util.Arrays;

public class ApiParam {

    private static final String TAG = ApiParam.class.getSimpleName();

    public String fromClassName;
    public String fromApiName;
    public Object[] args;

    public ApiParam(Object... args) {
        this.args = args;
    }

    public ApiParam(String fromClassName, String fromApiName, Object... args) {
        this.fromClassName = fromClassName;
        this.fromApiName = fromApiName;
        this.args = args;
    }

    /**
     * True both when nothing is passed, because varargs then yields an empty array, and when an
     * explicit null array is passed.
     */
    public boolean isArgsEmpty() {
        return args == null || args.length == 0;
    }

    @Override
    public String toString() {
        return "ApiParam{" +
                "fromModule=" + fromClassName +
                ", fromApiName='" + fromApiName +
                ", args=" + Arrays.toString(args) + "}";
    }
}
