/*
 * Holds the fields shared by every request object; subclasses add their own query values on top.
 */
package com.baidu.shortvideocore.model;

import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.shortvideocore.VehicleConfig;
import com.baidu.shortvideocore.gesture.DeviceUtil2;

public class RequestBase {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public String sign;

    public String osName = VehicleConfig.OS_NAME;
    public String ak = CommonConfig.getAk();
    public String cn = CommonConfig.getChannel();
    /**
     * All these initializers run when the object is constructed. So timestamp is the creation time
     * in whole seconds (1500 ms becomes 1), and the config and device values are read once per
     * object.
     */
    public long timestamp = System.currentTimeMillis() / 1000;
    public String thirdId = DeviceUtil2.getUUID();

    @Override
    public String toString() {
        return "RequestBase{" +
                "osname=" + osName +
                ", ak='" + ak + '\'' +
                ", cn='" + cn + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", thirdid='" + thirdId + '\'' +
                '}';
    }
}
