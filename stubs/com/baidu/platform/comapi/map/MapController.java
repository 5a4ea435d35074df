// Stand-in for the map renderer's controller (the SDK side of the native map). It keeps the map status
// it is given; no indoor map is focused and nothing is drawn. City records come from the map data
// engine's table (NALocalMap).
package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

public class MapController {
    private final AppBaseMap baseMap = new AppBaseMap();
    private MapStatus status = new MapStatus();
    private IndoorMapInfo focusedIndoor;
    private int mapTheme;
    private int mapScene;
    private boolean gesture3D;
    private MapViewListener mapViewListener;
    private EngineMsgListener engineMsgListener;
    private boolean doubleClickZoom;
    private boolean overlookGesture;
    private boolean mapClickEnable;
    private CaptureMapListener captureMapListener;

    public boolean is3DGestureEnable() {
        return gesture3D;
    }

    public void set3DGestureEnable(boolean enable) {
        gesture3D = enable;
    }

    public void setOverlookGestureEnable(boolean enable) {
        overlookGesture = enable;
    }

    public AppBaseMap getBaseMap() {
        return baseMap;
    }

    public IndoorMapInfo getFocusedBaseIndoorMapInfo() {
        return focusedIndoor;
    }

    public void setFocusedBaseIndoorMapInfo(IndoorMapInfo info) {
        focusedIndoor = info;
    }

    public MapStatus getMapStatus() {
        return status.clone();
    }

    public void setMapStatus(MapStatus s) {
        if (s != null) {
            status = s.clone();
        }
    }

    public void setMapStatusWithAnimation(MapStatus s, int durationMs) {
        setMapStatus(s);
    }

    /** Whether the user has dragged the map: no gestures reach this stand-in, so never. */
    public boolean isMovedMap() {
        return false;
    }

    /** Animations end at once here, so none is ever running. */
    public boolean isMapAnimationRunning() {
        return false;
    }

    /** As above; id names the animation for its end message (the stand-in ends it at once). */
    public void setMapStatusWithAnimation(MapStatus s, int durationMs, int id) {
        setMapStatus(s);
    }

    /** The listener the renderer tells about taps (this stand-in draws nothing, so only callers tell it). */
    public MapViewListener getMapViewListener() {
        return mapViewListener;
    }

    public void setMapViewListener(MapViewListener listener) {
        mapViewListener = listener;
    }

    public EngineMsgListener getIndoorMapListener() {
        return engineMsgListener;
    }

    public void setEngineMsgListener(EngineMsgListener listener) {
        engineMsgListener = listener;
    }

    public void setDoubleClickZoom(boolean enable) {
        doubleClickZoom = enable;
    }

    public void setMapClickEnable(boolean enable) {
        mapClickEnable = enable;
    }

    /** No popup is drawn, so no press is on one. */
    public boolean isPressedOnPopup(int x, int y) {
        return false;
    }

    /** Map units per pixel at the current level (1 at level 18, doubling per level out). */
    public double getAdapterZoomUnitsEx() {
        return Math.pow(2, 18 - status.level);
    }

    /** The width of the map's window in pixels (as the view last laid it out). */
    public int getScreenWidth() {
        return status.winRound.right - status.winRound.left;
    }

    /** Sets the renderer's map theme (day/night style set) and scene; the stand-in keeps them. */
    public void setMapThemeScene(int theme, int scene, android.os.Bundle extra) {
        mapTheme = theme;
        mapScene = scene;
    }

    public int getMapTheme() {
        return mapTheme;
    }

    public int getMapScene() {
        return mapScene;
    }

    /** The renderer's scale bar length in map units for a level: 2^(18 - level) * 100. */
    public static int getScaleDis(int level) {
        return (int) (Math.pow(2, 18 - level) * 100);
    }

    /** The engine's record of a city ({"name", "code"}) from its city table, or "" for an unknown id. */
    public String getCityInfoByID(int cityId) {
        try {
            org.json.JSONArray cities = new org.json.JSONArray(
                    new com.baidu.platform.comjni.map.localmap.NALocalMap().getAllCities());
            for (int i = 0; i < cities.length(); i++) {
                org.json.JSONObject c = cities.getJSONObject(i);
                if (c.getInt("id") == cityId) {
                    return new org.json.JSONObject().put("name", c.getString("name")).put("code", cityId).toString();
                }
            }
        } catch (org.json.JSONException e) {
            // the table is the engine's own
        }
        return "";
    }

    public void setCaptureMapListener(CaptureMapListener listener) {
        captureMapListener = listener;
    }

    public CaptureMapListener getCaptureMapListener() {
        return captureMapListener;
    }
}
