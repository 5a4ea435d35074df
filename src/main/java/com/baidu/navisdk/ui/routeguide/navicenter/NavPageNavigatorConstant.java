/*
 * Declares the key for the originating page and one origin marker value, shared as string
 * constants.
 */
package com.baidu.navisdk.ui.routeguide.navicenter;

public interface NavPageNavigatorConstant {

    interface Key {
        String KEY_FROM_PAGE = "from_page";
    }

    String FROM_COMPONENT_PANO = "componentPanoClose";
}
