/*
 * Holds the schema JSON for pageScrollTo, routed to _naInteraction.pageScrollTo with jsonString
 * invoke. scrollTop's type "string|number" is split across two literal pieces that concatenate
 * back into one type string, and duration adds a trailing equals sign.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PageScrollToApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"scrollTop\",\"value\":\"string"
        +                                                                                 "|number\"},"
        + "{\"name\":\"duration\",\"value\":\"string|number=\"}],"
        + "\"path\":\"/pageScrollTo\","
        + "\"method\":\"_naInteraction.pageScrollTo\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"pageScrollTo\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
