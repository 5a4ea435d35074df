// Stand-in for the mini-game runtime's default banner ad (the ad SDK is not here): shows no ad.
package com.baidu.swan.games.ad;

public class DefaultBannerAd implements IBannerAd {
}
