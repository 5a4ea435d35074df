/*
 * Map overlay item that carries a team member's display flags and nickname alongside the base
 * point, title and snippet.
 */
package com.baidu.navi.teamtrip.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.OverlayItem;

public class TTOverlayItem extends OverlayItem {
    boolean offline;
    boolean selected;
    boolean hasAvatar;
    String nickname;

    TTOverlayItem(GeoPoint geoPoint, String title, String snippet) {
        super(geoPoint, title, snippet);
    }

    /**
     * The zoomed argument is stored in hasAvatar.
     */
    void setParam(boolean isOffline, boolean isSelected, boolean zoomed, String nickName) {
        offline = isOffline;
        hasAvatar = zoomed;
        selected = isSelected;
        nickname = nickName;
    }
}
