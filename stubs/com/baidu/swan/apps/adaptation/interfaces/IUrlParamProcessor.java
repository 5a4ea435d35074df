package com.baidu.swan.apps.adaptation.interfaces;

import org.json.JSONObject;

/**
 * Stand-in for the mini-app runtime's url parameter hook (the runtime is not here).
 */
public interface IUrlParamProcessor {
    String processUrl(String url, JSONObject params);
}
