// Stand-in for the map renderer's focused indoor map description (building id, floors, type).
package com.baidu.platform.comapi.map;

public class IndoorMapInfo {
    private final String buildingId;
    private final String curFloor;
    private final int indoorType;

    public IndoorMapInfo(String buildingId, String curFloor, int indoorType) {
        this.buildingId = buildingId;
        this.curFloor = curFloor;
        this.indoorType = indoorType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloorId() {
        return curFloor;
    }

    public int getIndoorType() {
        return indoorType;
    }
}
