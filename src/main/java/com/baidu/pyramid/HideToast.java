/*
 * Describes the argument-free hideToast call as JSON, routed to a dedicated interaction method
 * with jsonString invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class HideToast {

    public static final String schema = "{\"args\":[],\"path\":\"/hideToast\",\"method\":\"_naSw" +
            "an._naInteraction.hideToast\",\"authority\":\"swanAPI\",\"name\":\"hideToast\",\"in" +
            "voke\":\"swan.method.jsonString\"}";
}
