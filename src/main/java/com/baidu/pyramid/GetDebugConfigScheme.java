/*
 * Describes the bridge call that reads the debug configuration.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取调试配置
 */
@Scheme(classify = "swan/v8")
public class GetDebugConfigScheme {
    /**
     * Takes no args and uses url invoke through jsbridge dispatch to the /debug/getDebugConfig
     * path.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/debug/getDebugConfig\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getDebugConfig\",\"invoke\":\"swan.method.url\"}";
}
