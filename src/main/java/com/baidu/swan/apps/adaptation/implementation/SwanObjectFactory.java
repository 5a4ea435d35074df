/*
 * Returns default ad implementations, building a new DefaultBannerAd, DefaultRewardedVideoAd or
 * DefaultAppAd on every call. None of the game engine, JS object, params, listener or callback is
 * passed to the ads it creates.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.searchbox.v8engine.JsObject;
import com.baidu.swan.apps.adaptation.interfaces.IAdComponentFactory;

import org.json.JSONObject;

public class SwanObjectFactory implements IAdComponentFactory {
    @Override
    public com.baidu.swan.games.ad.IBannerAd createBannerAd(com.baidu.swan.games.engine.GameEngine engine, JsObject jsObject) {
        return new com.baidu.swan.games.ad.DefaultBannerAd();
    }

    @Override
    public com.baidu.swan.games.ad.IRewardedVideoAd createRewardedVideoAd(com.baidu.swan.games.engine.GameEngine engine, JsObject jsObject) {
        return new com.baidu.swan.games.ad.DefaultRewardedVideoAd();
    }

    @Override
    public com.baidu.swan.apps.ad.IAppAd createAppAd(JSONObject params, com.baidu.swan.apps.ad.AppAdListener listener, com.baidu.swan.apps.ad.AppAdCallback callback) {
        return new com.baidu.swan.apps.ad.DefaultAppAd();
    }
}
