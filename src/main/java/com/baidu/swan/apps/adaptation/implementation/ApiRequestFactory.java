/*
 * Handles every API call the same way: whatever the API name, parameters or callback handler, it
 * returns a new ApiResult built from the fixed code 1001 and never returns null.
 */
package com.baidu.swan.apps.adaptation.implementation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.swan.apps.adaptation.interfaces.IApiHandler;
import com.baidu.swan.apps.api.result.ApiResult;
import com.baidu.swan.apps.callback.CallbackHandler;

import org.json.JSONObject;

public class ApiRequestFactory implements IApiHandler {
    @Override
    @Nullable
    public ApiResult handleApi(@NonNull String api, @NonNull JSONObject paramJson, @NonNull CallbackHandler context) {
        return new ApiResult(1001);
    }
}
