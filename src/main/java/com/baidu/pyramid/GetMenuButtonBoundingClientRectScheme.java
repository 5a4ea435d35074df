/*
 * Describes the call that reads the menu button's bounding rectangle.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取菜单按钮边界值
 */
@Scheme(classify = "swan/v8")
public class GetMenuButtonBoundingClientRectScheme {
    /**
     * Takes no args and uses the aiapps jsbridge dispatch with url invoke to
     * /getMenuButtonBoundingClientRect.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getMenuButtonBoundingClientRect\",\"method\":\"_naSwan" +
            ".Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getMenuButtonBoundingClientRect\",\"invoke\":\"swan.method" +
            ".url\"}";
}
