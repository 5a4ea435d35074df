/*
 * Holds the JSON description of webView.insert for swan/v8, reached through path /insertWebView
 * with ten args for placing and configuring an embedded view.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewInsertScheme2 {
    /**
     * All ten args carry a trailing =. hide is boolean, targetUrls is Array and the rest are
     * string. The list matches WebViewUpdateScheme2 exactly, so the two should be kept in step
     * when one changes.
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
                    + "\"path\":\"/insertWebView\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.insert\","
                    + "\"invoke\":\"swan.method.url\"}";
}
