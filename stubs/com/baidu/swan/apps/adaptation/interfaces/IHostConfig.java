// Stand-in for the mini-app runtime's host-config hook (the runtime is not here): what the runtime asks about the host
// app.
package com.baidu.swan.apps.adaptation.interfaces;

public interface IHostConfig {
    String getHostAppId();

    String getHostName();

    int getHostType();

    int getHostVersionCode();

    String getHostVersionName();
}
