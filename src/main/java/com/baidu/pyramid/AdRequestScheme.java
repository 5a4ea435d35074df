/*
 * Holds the JSON description of the adRequest call, which takes a url, request options and a cb
 * arg and is reached through path /adRequest.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class AdRequestScheme {
    /**
     * url and cb are plain string. data accepts string|object=. The arg named method is separate
     * from the top-level method key, which names Bdbox_android_jsbridge.dispatch.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"extParams\",\"value\":\"object=\"},{\"name\":"
                    + "\"data\",\"value\":\"string|object=\"},{\"name\":\"header\","
                    + "\"value\":\"object=\"},{\"name\":\"method\",\"value\":"
                    + "\"string=\"},{\"name\":\"dataType\",\"value\":\"string=\"},"
                    + "{\"name\":\"responseType\",\"value\":\"string=\"},"
                    + "{\"name\":\"ping\",\"value\":\"boolean=\"},{\"name\":\"cb\","
                    + "\"value\":\"string\"}],\"path\":\"/adRequest\",\"method\":"
                    + "\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\","
                    + "\"name\":\"adRequest\",\"invoke\":\"swan.method.url\"}";
}
