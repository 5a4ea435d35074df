/*
 * Keeps deprecated route calculation status codes, -1 failed, 0 calculating and 1 success, in a
 * class whose private constructor blocks instantiation.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

@Deprecated
public final class RouteResultConstant {
    private RouteResultConstant(){}

    @Deprecated
    public interface RouteResultStatus {
        /**
         * 算路失败
         */
        int FAILED = -1;
        /**
         * 算路中
         */
        int CALCULATING = 0;
        /**
         * 算路成功
         */
        int SUCCESS = 1;
    }
}
