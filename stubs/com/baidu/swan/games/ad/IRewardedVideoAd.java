// Stand-in for the mini-game runtime's rewarded video ad (the ad SDK is not here; type only).
package com.baidu.swan.games.ad;

public interface IRewardedVideoAd {
}
