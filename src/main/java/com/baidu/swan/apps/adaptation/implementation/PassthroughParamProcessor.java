/*
 * Returns the URL unchanged and ignores the params object; a null URL comes back as null.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.swan.apps.adaptation.interfaces.IUrlParamProcessor;

import org.json.JSONObject;

public class PassthroughParamProcessor implements IUrlParamProcessor {
    @Override
    public String processUrl(String url, JSONObject params) {
        return url;
    }
}
