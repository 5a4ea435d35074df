/*
 * Describes the bridge call that reads launch information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取启动信息
 */
@Scheme(classify = "swan/v8")
public class GetLaunchAppInfoScheme {
    /**
     * Takes one cb string and reaches /getLaunchAppInfo through jsbridge dispatch with url invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getLaunchAppInfo\",\"method" +
            "\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getLaunchAppInfo\",\"invoke\":\"swan.method.url\"}";
}
