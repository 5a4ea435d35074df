/*
 * Holds a destination's name, location id, update time and coordinate, plus the prompt for a
 * leader change; the constructor gives each new instance a non-null (0,0) point.
 */
package com.baidu.navisdk.model;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 目的地信息数据
 */
public class TTDestinationModel {
    public String name;                    //目的地名称
    public String locId;                   //目的地定位ID
    public String modifyTime;              //最后更新时间
    public GeoPoint point;                 //目的地坐标点
    public String changeStr = "队长已更新目的地，是否更新导航路线？";  //队长修改目的地时的提示信息

    public TTDestinationModel() {
        point = new GeoPoint(0, 0);
    }

    TTDestinationModel copy() {
        // Copies the four string fields; the new model keeps its own constructor-made (0,0) point.
        TTDestinationModel model = new TTDestinationModel();
        model.name = name;
        model.locId = locId;
        model.modifyTime = modifyTime;
        model.changeStr = changeStr;
        return model;
    }
}
