package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * ai.imageAudit api
 */
@Scheme(classify = "swan/v8")
public class AiImageAuditScheme {
    /**
     * scheme
     */
    public static final String schemeJson = "{"
            + "\"args\":[{\"name\":\"service\",\"value\":\"string\"},"
            + "{\"name\":\"api\",\"value\":\"string\"},"
            + "{\"name\":\"stringMap\",\"value\":"
            + "{\"type\":{\"string_key\":\"string\"}}},"
            + "{\"name\":\"fileMap\",\"value\":"
            + "{\"type\":{\"image\":\"string=\",\"imageUrl\":\"string=\"}}}],"
            + "\"path\":\"/aiRequest\",\"method\":"
            + "\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\",\"name\":\"ai.imageAudit\","
            + "\"invoke\":\"swan.method.url\"}";
}
