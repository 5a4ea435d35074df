/*
 * Gives the JSON descriptor for hideNavigationBarLoading, whose only declared argument is cb.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class HideNavigationBarLoading {

    /**
     * cb is typed as plain string, without the trailing = that many args elsewhere carry.
     */
    public static final String schema = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"" +
            "path\":\"/hideNavigationBarLoading\",\"method\":\"_naSwan._naInteraction.hideNavig" +
            "ationBarLoading\",\"authority\":\"swanAPI\",\"name\":\"hideNavigationBarLoading\",\"invoke\":\"swan.method.jsonString\"}";
}
