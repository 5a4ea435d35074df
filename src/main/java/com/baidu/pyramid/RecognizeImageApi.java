/*
 * Holds the schema JSON for recognizeImage at /imageRecognition, sent through the dispatch method
 * under swanAPI authority with URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecognizeImageApi {
    /**
     * currentIndex is typed "number=", and categoryList, whose entry is split across two literal
     * pieces, is an object array with no trailing equals sign. subCategory, showTitle and
     * customTips each carry one, while cb is a plain string.
     */
    public static final String schemaJson = "{\"args\":[{\"name\":\"currentIndex\",\"value\":\"number=\"},"
        +                                                                               "{\"name\":\"categoryList\","
        +                                                                               "\"value\":\"object[]\"},"
        + "{\"name\":\"subCategory\",\"value\":\"string=\"},"
        + "{\"name\":\"showTitle\",\"value\":\"boolean=\"},"
        + "{\"name\":\"customTips\",\"value\":\"Object=\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/imageRecognition\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recognizeImage\","
        + "\"invoke\":\"swan.method.url\"}";
}
