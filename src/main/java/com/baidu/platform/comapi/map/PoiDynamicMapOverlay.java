package com.baidu.platform.comapi.map;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of the map view that draws a POI search result (or one tapped place) with its dynamic
 * content. The caller sets the result, the chosen uid and the view it was searched in, then updates
 * the layer; an update after setShouldClear(true) empties the layer instead.
 */
public class PoiDynamicMapOverlay extends InnerOverlay {
    private final List<PoiResult> poiResults = new ArrayList<>();
    private int scene;
    private String poiUid;
    private String qid;
    private String buildingId;
    private String floorId;
    private float level;
    private double x;
    private double y;
    private boolean isAccShow = true;
    private boolean isAddContent;
    private boolean shouldDel;
    private boolean shouldClear;

    public PoiDynamicMapOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    public void setPoiResultList(List<PoiResult> results) {
        poiResults.clear();
        if (results != null) {
            poiResults.addAll(results);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setPoiUid(String uid) {
        poiUid = uid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setIsAccShow(boolean show) {
        isAccShow = show;
    }

    /** The ext data adds one place's content to what the layer shows (true) or replaces it (false). */
    public void setIsAddContent(boolean add) {
        isAddContent = add;
    }

    /** The next update removes the place of the set uid from the layer. */
    public void setShouldDel(boolean del) {
        shouldDel = del;
    }

    /** The next update empties the layer. */
    public void setShouldClear(boolean clear) {
        shouldClear = clear;
    }

    @Override
    public void clear() {
        super.clear();
        poiResults.clear();
        poiUid = null;
    }

    @Override
    public void updateOverlay() {
        if (shouldClear) {
            shouldClear = false;
            clear();
        }
        super.updateOverlay();
    }
}
