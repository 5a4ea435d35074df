/*
 * Describes webView.update for swan/v8 as JSON, reached through path /updateWebView with ten args
 * for changing an embedded view.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewUpdateScheme2 {
    /**
     * Every arg carries a trailing =. hide is boolean, targetUrls is Array and the other eight are
     * string. The list is identical to WebViewInsertScheme2, and only path /updateWebView and name
     * webView.update differ.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"hide\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"src\",\"value\":\"string=\"},"
                    + "{\"name\":\"userAgent\",\"value\":\"string=\"},"
                    + "{\"name\":\"type\",\"value\":\"string=\"},"
                    + "{\"name\":\"targetUrls\",\"value\":\"Array=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string=\"}],"
                    + "\"path\":\"/updateWebView\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.update\","
                    + "\"invoke\":\"swan.method.url\"}";
}
