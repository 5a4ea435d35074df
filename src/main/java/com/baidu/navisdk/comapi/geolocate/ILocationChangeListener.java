package com.baidu.navisdk.comapi.geolocate;

/**
 * A location listener that hears only the fixes (map coordinates and WGS84); GPS on/off changes are not its
 * business (the trajectory recorder registers one on the fused or the external GPS source).
 */
public interface ILocationChangeListener extends ILocationListener {
    @Override
    default void onGpsStatusChange(boolean enable, boolean isGpsOkay) {
    }
}
