// Stand-in for the location SDK's building lookup (downloaded building outlines, not here): no outline
// is known, so every position answers 0, "building state unknown".
package com.baidu.location.geo;

public class BuildingChecker {
    private static final BuildingChecker INSTANCE = new BuildingChecker();

    public static BuildingChecker getInstance() {
        return INSTANCE;
    }

    public int checkBuilding(double longitude, double latitude) {
        return 0;
    }
}
