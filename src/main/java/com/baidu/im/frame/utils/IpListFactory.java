/*
 * Builds the IpList used for connecting, choosing by the app's run mode. PRODUCT mode fills all
 * five slots with fixed addresses; any other mode sets only the first slot and leaves the rest
 * null.
 */
package com.baidu.im.frame.utils;

import com.baidu.im.outapp.AppConfig;
import com.baidu.im.outapp.RUN_MODE;
import com.baidu.im.outapp.network.hichannel.IpList;

public class IpListFactory {
    public static IpList createIpList(AppConfig appConfig) {
        IpList ipList = new IpList();
        // appConfig must be non-null, since getRunMode is called on it without a check.
        if (appConfig.getRunMode() == RUN_MODE.PRODUCT) {
            ipList.setIp1("203.0.113.1");
            ipList.setIp2("203.0.113.2");
            ipList.setIp3("203.0.113.3");
            ipList.setIp4("203.0.113.4");
            ipList.setIp5("203.0.113.5");
        } else {
            ipList.setIp1("10.44.88.50");
            ipList.setIp2(null);
            ipList.setIp3(null);
            ipList.setIp4(null);
            ipList.setIp5(null);
        }
        return ipList;
    }

}
