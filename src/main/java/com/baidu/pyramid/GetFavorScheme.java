/*
 * Describes the bridge call that reads favorite status.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取收藏状态
 */
@Scheme(classify = "swan/v8")
public class GetFavorScheme {
    /**
     * Takes one cb string and reaches /getFavor through jsbridge dispatch with url invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getFavor\",\"method" +
            "\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getFavor\",\"invoke\":\"swan.method.url\"}";
}
