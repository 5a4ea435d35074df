/*
 * Describes hideTabBarRedDot as JSON, with a single index argument typed as string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class HideTabBarRedDot {

    /**
     * As with the tab bar, the name says hide, while the path and the method say
     * closeTabBarRedDot.
     */
    public static final String schema = "{\"args\":[{\"name\":\"index\",\"value\":\"string\"}],\"" +
            "path\":\"/closeTabBarRedDot\",\"method\":\"_naSwan._naInteraction.closeTabBarRedDot" +
            "\",\"authority\":\"swanAPI\",\"name\":\"hideTabBarRedDot\",\"invoke\":\"swan.method." +
            "jsonString\"}";
}
