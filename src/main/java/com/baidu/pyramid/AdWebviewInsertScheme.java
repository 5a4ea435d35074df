/*
 * Describes the "adWebview.insert" call as a JSON string, with arguments url and extraData, sent
 * as a swan.method.url call through the jsbridge dispatch at path /openAdWebPage.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class AdWebviewInsertScheme {
    /**
     * This is a constant expression, so the compiler inlines the finished text into any class that
     * reads it, and those classes must be recompiled after an edit.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"url\",\"value\":\"string\"},"
            + "{\"name\":\"extraData\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/openAdWebPage\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"adWebview.insert\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
