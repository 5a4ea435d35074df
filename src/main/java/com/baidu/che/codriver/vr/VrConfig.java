/*
 * Supplies app key, secret, token, device id and version strings.
 */
package com.baidu.che.codriver.vr;

public interface VrConfig {
    String getAppKey();
    String getSecret();
    String getToken();
    String getDeviceId();
    String getVersion();
}
