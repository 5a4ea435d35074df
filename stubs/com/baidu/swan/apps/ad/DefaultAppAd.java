// Stand-in for the mini-app runtime's default app ad (the ad SDK is not here): shows no ad.
package com.baidu.swan.apps.ad;

public class DefaultAppAd implements IAppAd {
}
