/*
 * Describes the argument-free hideLoading call as a JSON constant under swan/v8.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class HideLoading {

    /**
     * Unlike the url-invoked descriptors here, this one names its own native method and uses
     * jsonString invocation.
     */
    public static final String schema = "{\"args\":[],\"path\":\"/hideLoading\",\"method\":\"" +
            "_naSwan._naInteraction.hideLoading\"" +
            ",\"authority\":\"swanAPI\",\"name\":\"hideLoading\",\"invoke\":\"swan.method.json" +
            "String\"}";
}
