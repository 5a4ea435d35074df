/*
 * Holds the schema JSON for openShare at /share, tagged with the swan/webview classify. It
 * declares nineteen named arguments that mix strings, Arrays, objects and booleans, and it is sent
 * through the dispatch method under swanAPI authority with URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenShareApi {
    /**
     * mediaType is the one argument whose value is an object rather than a type string: a oneOf
     * key listing eight share-target strings inline, so the set of names is edited inside that
     * array. The argument named path is separate from the schema's top-level "path" key, and
     * pannel and defaultPannel are the only Arrays without a trailing equals sign.
     */
    public static final String schemaJson = "{\"args\":[{\"name\":\"title\",\"value\":\"string=\"},"
        + "{\"name\":\"content\",\"value\":\"string=\"},"
        + "{\"name\":\"imageUrl\",\"value\":\"string=\"},"
        + "{\"name\":\"path\",\"value\":\"string=\"},"
        + "{\"name\":\"pannel\",\"value\":\"Array\"},"
        + "{\"name\":\"defaultPannel\",\"value\":\"Array\"},"
        + "{\"name\":\"linkUrl\",\"value\":\"string\"},"
        + "{\"name\":\"mediaType\",\"value\":{\"oneOf\":[\"ugc_forward\","
        +                                     "\"weixin_friend\","
        +                                     "\"weixin_timeline\","
        +                                     "\"baiduhi\","
        +                                     "\"sinaweibo\","
        +                                     "\"qqfriend\","
        +                                     "\"qqdenglu\","
        +                                     "\"baidu_friend\""
        +           "]"
        + "}},"
        + "{\"name\":\"categoryData\",\"value\":\"object\"},"
        + "{\"name\":\"type\",\"value\":\"string\"},"
        + "{\"name\":\"source\",\"value\":\"string\"},"
        + "{\"name\":\"shareUrl\",\"value\":\"string=\"},"
        + "{\"name\":\"minver\",\"value\":\"string=\"},"
        + "{\"name\":\"command\",\"value\":\"object=\"},"
        + "{\"name\":\"banner\",\"value\":\"object=\"},"
        + "{\"name\":\"categoryInfo\",\"value\":\"object=\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"},"
        + "{\"name\":\"snapshot\",\"value\":\"boolean\"},"
        + "{\"name\":\"forceLightTheme\",\"value\":\"boolean\"}],"
        + "\"path\":\"/share\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"openShare\","
        + "\"invoke\":\"swan.method.url\"}";
}
