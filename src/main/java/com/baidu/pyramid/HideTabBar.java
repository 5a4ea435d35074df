/*
 * Gives the JSON descriptor for the hideTabBar call, which takes an animation flag and a cb
 * string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class HideTabBar {

    /**
     * The exposed name is hideTabBar, while the path and the native method use closeTabBar, so a
     * search by one name misses the other.
     */
    public static final String schema = "{\"args\":[{\"name\":\"animation\",\"value\":\"boolean\"" +
            "},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/closeTabBar\",\"method\":\"_n" +
            "aSwan._naInteraction.closeTabBar\",\"authority\":\"swanAPI\",\"name\":\"hideTabBar\"" +
            ",\"invoke\":\"swan.method.jsonString\"}";
}
