package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/**
 * A layer whose content the renderer draws from a data string (JSON, or a result-cache key for
 * search results). It keeps the data and whether it is shown; changes reach the renderer when the
 * caller updates the layer.
 */
public class InnerOverlay extends Overlay {
    protected AppBaseMap mBaseMap;
    protected String strJsonData = "";
    protected byte[] mExtData;
    protected boolean mIsShow = true;

    public InnerOverlay() {
    }

    public InnerOverlay(int type) {
        mType = type;
    }

    public InnerOverlay(int type, AppBaseMap baseMap) {
        mType = type;
        mBaseMap = baseMap;
    }

    public void setData(String data) {
        strJsonData = data == null ? "" : data;
    }

    public String getData() {
        return strJsonData;
    }

    /** Extra binary data drawn with the layer (e.g. a result's image extension). */
    public void setExtData(byte[] extData) {
        mExtData = extData;
    }

    /** Drops the layer's data; the layer stays on the map. */
    public void clear() {
        strJsonData = "";
        mExtData = null;
        if (mBaseMap != null && mLayerID != 0) {
            mBaseMap.ClearLayer(mLayerID);
        }
    }

    public int getUpdateType() {
        return 0;
    }

    public int getUpdateTimeInterval() {
        return 0;
    }

    public String getLayerTag() {
        return "default";
    }

    @Override
    public boolean addedToMapView() {
        if (mBaseMap == null) {
            return false;
        }
        mLayerID = mBaseMap.AddLayer(getUpdateType(), getUpdateTimeInterval(), getLayerTag());
        if (mLayerID == 0) {
            return false;
        }
        mBaseMap.ShowLayers(mLayerID, mIsShow);
        return true;
    }

    public void setOverlayShow(boolean show) {
        mIsShow = show;
        if (mBaseMap != null && mLayerID != 0) {
            mBaseMap.ShowLayers(mLayerID, show);
        }
    }

    public void SetOverlayShow(boolean show) {
        setOverlayShow(show);
    }

    public boolean isOverlayShow() {
        return mIsShow;
    }

    public boolean IsOverlayShow() {
        return isOverlayShow();
    }

    /** Tells the renderer to read the layer's data again. */
    public void updateOverlay() {
        if (mBaseMap != null && mLayerID != 0) {
            mBaseMap.UpdateLayers(mLayerID);
        }
    }

    public void UpdateOverlay() {
        updateOverlay();
    }

    /** Focuses the item at index (focus) or takes the focus away from it (!focus). */
    public void setFocus(int index, boolean focus) {
        setFocus(index, focus, null);
    }

    public void setFocus(int index, boolean focus, String uid) {
        if (mBaseMap != null && mLayerID != 0) {
            mBaseMap.SetFocus(mLayerID, index, focus, uid);
        }
    }
}
