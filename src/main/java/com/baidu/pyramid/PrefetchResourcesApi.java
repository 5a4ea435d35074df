/*
 * Holds the schema JSON for prefetchResources, routed to _naPrefetch.prefetchResources under
 * swanAPI authority with jsonString invoke. Its image and video arguments are both typed "Array=".
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PrefetchResourcesApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"image\",\"value\":\"Array=\"},"
        + "{\"name\":\"video\",\"value\":\"Array=\"}],"
        + "\"path\":\"/prefetchResources\","
        + "\"method\":\"_naPrefetch.prefetchResources\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"prefetchResources\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
