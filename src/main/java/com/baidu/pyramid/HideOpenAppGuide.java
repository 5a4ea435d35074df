/*
 * Describes the argument-free hideOpenAppGuide call in JSON under swan/v8.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class HideOpenAppGuide {

    /**
     * It takes no args, yet it is routed through the shared dispatch method with url invocation
     * rather than a dedicated native method.
     */
    public static final String schema = "{\"args\":[],\"path\":\"/hideOpenAppGuide\",\"method\":\"" +
            "_naSwan.Bdbox_android_jsbridge.dispatch\"" +
            ",\"authority\":\"swanAPI\",\"name\":\"hideOpenAppGuide\",\"invoke\":\"swan.method.ur" +
            "l\"}";
}
