/*
 * Forwards each host-config query to the HostConfig singleton. It fetches the instance on every
 * call rather than caching it, so the results follow whatever that singleton holds at call time.
 * The app id, name, type, version code and version name are all returned unchanged.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.swan.apps.adaptation.interfaces.IHostConfig;

public class SwanConfigAdapter implements IHostConfig {
    @Override
    public String getHostAppId() {
        return com.baidu.swan.config.host.HostConfig.getInstance().getHostAppId();
    }

    @Override
    public String getHostName() {
        return com.baidu.swan.config.host.HostConfig.getInstance().getHostName();
    }

    @Override
    public int getHostType() {
        return com.baidu.swan.config.host.HostConfig.getInstance().getHostType();
    }

    @Override
    public int getHostVersionCode() {
        return com.baidu.swan.config.host.HostConfig.getInstance().getHostVersionCode();
    }

    @Override
    public String getHostVersionName() {
        return com.baidu.swan.config.host.HostConfig.getInstance().getHostVersionName();
    }
}
