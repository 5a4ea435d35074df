// Stand-in for the mini-game runtime's default rewarded video ad (the ad SDK is not here): shows no ad.
package com.baidu.swan.games.ad;

public class DefaultRewardedVideoAd implements IRewardedVideoAd {
}
