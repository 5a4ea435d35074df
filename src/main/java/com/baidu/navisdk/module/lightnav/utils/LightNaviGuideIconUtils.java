package com.baidu.navisdk.module.lightnav.utils;

import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.ui.routeguide.subview.BNavR;

/** The turn icon of a guide by the icon name the guidance gives ("turn_dest.png"). */
public class LightNaviGuideIconUtils {

    /** The drawable of the named turn (RouteGuideParams.gTurnIconName beside BNavR.gTurnIconID), 0 when unknown. */
    public static int getResIdByIconName(String iconName) {
        if (iconName == null) {
            return 0;
        }
        String name = iconName.endsWith(".png") ? iconName.substring(0, iconName.length() - 4) : iconName;
        for (int i = 0; i < RouteGuideParams.gTurnIconName.length && i < BNavR.gTurnIconID.length; i++) {
            if (RouteGuideParams.gTurnIconName[i].equals(name)) {
                return BNavR.gTurnIconID[i];
            }
        }
        return 0;
    }
}
