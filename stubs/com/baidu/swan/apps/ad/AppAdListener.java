// Stand-in for the mini-app runtime's app ad listener (the ad SDK is not here; type only).
package com.baidu.swan.apps.ad;

public interface AppAdListener {
}
