// Stand-in for the mini-app runtime's ad component hook (the ad SDK is not here): the ads the host makes.
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.searchbox.v8engine.JsObject;
import com.baidu.swan.apps.ad.AppAdCallback;
import com.baidu.swan.apps.ad.AppAdListener;
import com.baidu.swan.apps.ad.IAppAd;
import com.baidu.swan.games.ad.IBannerAd;
import com.baidu.swan.games.ad.IRewardedVideoAd;
import com.baidu.swan.games.engine.GameEngine;

import org.json.JSONObject;

public interface IAdComponentFactory {
    IBannerAd createBannerAd(GameEngine engine, JsObject jsObject);

    IRewardedVideoAd createRewardedVideoAd(GameEngine engine, JsObject jsObject);

    IAppAd createAppAd(JSONObject params, AppAdListener listener, AppAdCallback callback);
}
