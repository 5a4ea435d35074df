/*
 * Route calculation result message that keeps the result code in its own field, apart from the
 * base type fixed at -1.
 */
package com.baidu.navisdk.framework.message.bean;

/**
 * 路线计算结果的bean类
 */
public class RoutePlanResultBean extends BNMessageBeanBase {
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int SUCCESS_PARSE = 2;
    private int mResult;

    /**
     * Same as the constructor, so newInstance(SUCCESS) gives a bean whose getResult() returns 0.
     */
    public static RoutePlanResultBean newInstance(int result) {
        return new RoutePlanResultBean(result);
    }

    public RoutePlanResultBean(int result) {
        super(-1);
        mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
