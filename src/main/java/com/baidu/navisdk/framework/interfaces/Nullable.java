/*
 * Single-method contract that lets an object answer through isNull whether it should be treated as
 * null.
 */
package com.baidu.navisdk.framework.interfaces;

public interface Nullable {

    /**
     * Nullable标识接口必须实现的方法。
     */
    boolean isNull();
}
