package com.baidu.platform.comapi.map;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of the map view that draws a POI search result's pins: the results handed to it, the contents chosen
 * on other pages, whether one place is shown alone (and which), the search centre's mark and the "acc" flag.
 */
public class PoiOverlay extends InnerOverlay {
    private final List<PoiResult> pbData = new ArrayList<>();
    private final List<PoiResult.Contents> uselessData = new ArrayList<>();
    private int accFlag;
    private int centerFlag;
    private Point centerPoint;
    private boolean singPoi;
    private int singPoiIndex;

    public PoiOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    public void setPbData(List<PoiResult> results) {
        pbData.clear();
        if (results != null) {
            pbData.addAll(results);
        }
    }

    public void setUselessData(List<PoiResult.Contents> contents) {
        uselessData.clear();
        if (contents != null) {
            uselessData.addAll(contents);
        }
    }

    public void setAccFlag(int flag) {
        accFlag = flag;
    }

    public void setCenterFlag(int flag) {
        centerFlag = flag;
    }

    public void setCenterPoint(Point point) {
        centerPoint = point;
    }

    public void setSingPoi(boolean single) {
        singPoi = single;
    }

    public void setSingPoiIndex(int index) {
        singPoiIndex = index;
    }

    @Override
    public void clear() {
        super.clear();
        pbData.clear();
        uselessData.clear();
    }

    @Override
    public String getLayerTag() {
        return "poiresult";
    }
}
