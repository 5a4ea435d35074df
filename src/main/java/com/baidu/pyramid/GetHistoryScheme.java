/*
 * Describes the bridge call that reads history records.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取历史记录
 */
@Scheme(classify = "swan/v8")
public class GetHistoryScheme {
    /**
     * Takes one cb string and reaches /getHistory through jsbridge dispatch with url invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getHistory\",\"method" +
            "\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getHistory\",\"invoke\":\"swan.method.url\"}";
}
