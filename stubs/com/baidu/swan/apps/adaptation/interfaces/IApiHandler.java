package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.api.result.ApiResult;
import com.baidu.swan.apps.callback.CallbackHandler;

import org.json.JSONObject;

/**
 * Stand-in for the mini-app runtime's host API hook (the runtime is not here).
 */
public interface IApiHandler {
    ApiResult handleApi(String api, JSONObject paramJson, CallbackHandler context);
}
