/*
 * Gson-mapped vehicle flags for cruise and navigation, reusable through the ObjectPool base class.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class CarInfo2 extends ObjectPool {
    @SerializedName("isCruise")
    public boolean isCruise;
    /**
     * The Java field is navi, but the JSON key is isNavi.
     */
    @SerializedName("isNavi")
    public boolean navi; //	是否在导航中
}
