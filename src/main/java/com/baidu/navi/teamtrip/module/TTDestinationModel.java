/*
 * Team destination data: location id, name, modify time, point, via points and the prompt text
 * shown when the destination changes.
 */
package com.baidu.navi.teamtrip.module;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class TTDestinationModel {
    public String locId;
    public String name;
    public String modifyTime;
    public GeoPoint point = new GeoPoint(0, 0);
    public ArrayList<TTPassPointModel> vias = new ArrayList<>();
    public String changeStr = "队长已更新目的地，是否更新导航路线？";

    /**
     * The point's coordinates are copied into the copy's own GeoPoint, so changing one point
     * leaves the other alone. The via list is new but holds the same TTPassPointModel objects. A
     * null point leaves the copy at (0, 0).
     */
    TTDestinationModel copy() {
        TTDestinationModel detailModel = new TTDestinationModel();
        detailModel.name = name;
        if (point != null) {
            detailModel.point.setLatitudeE6(point.getLatitudeE6());
            detailModel.point.setLongitudeE6(point.getLongitudeE6());
        }
        detailModel.locId = locId;
        detailModel.modifyTime = modifyTime;
        if (vias.size() > 0) {
            detailModel.vias.addAll(vias);
        }
        detailModel.changeStr = changeStr;
        return detailModel;
    }
}
