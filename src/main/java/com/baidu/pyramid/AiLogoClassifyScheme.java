/*
 * Declares the argument list and dispatch route for ai.logoClassify under the swan/v8 classify, as
 * a single JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * ai.logoClassify api
 */
@Scheme(classify = "swan/v8")
public class AiLogoClassifyScheme {
    /**
     * stringMap and fileMap carry a nested type map here rather than a flat Object type: fileMap's
     * image is typed without the trailing '=', while both stringMap keys end in it.
     */
    public static final String schemeJson = "{"
                    + "\"args\":[{\"name\":\"service\",\"value\":\"string\"},"
                    + "{\"name\":\"api\",\"value\":\"string\"},"
                    + "{\"name\":\"stringMap\",\"value\":{"
                    + "\"type\":{\"string_key\":\"string=\","
                    + "\"custom_lib\":\"boolean=\"}}},"
                    + "{\"name\":\"fileMap\",\"value\":{"
                    + "\"type\":{\"image\":\"string\"}}}],"
                    + "\"path\":\"/aiRequest\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"ai.logoClassify\","
                    + "\"invoke\":\"swan.method.url\"}";
}
