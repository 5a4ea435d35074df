/*
 * Codes for how a route node is identified; getNativeType returns the number that RouteNodeInfo
 * writes under the type key.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

public enum RouteNodeType {
    /** uid类型*/
    UID(0),
    /** 坐标点类型 */
    LOCATION(1),
    /** 关键字类型 */
    KEYWORD(2),
    /* 我的位置*/
    MYLOCATION(3);

    /** 标记 */
    private int nativeType;

    RouteNodeType(int nativeType) {
        this.nativeType = nativeType;
    }

    public int getNativeType() {
        return nativeType;
    }
}
