package com.baidu.platform.comapi.map;

/**
 * One layer of a map view. The map view keeps its layers in a list (addOverlay, getOverlay by class
 * or by type, removeOverlay); the renderer draws each one under the layer id it handed out when the
 * layer was added (0 while the layer is not on a map).
 */
public abstract class Overlay {
    /** The renderer's id of this layer; 0 until the layer is added to a map view. */
    public int mLayerID;
    /** The kind of data the layer holds (the number its subclass passes, e.g. 13, 36, 38, 40). */
    public int mType;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Called by the map view when it takes this layer: the layer asks the renderer for its id.
     * A layer that gets none (id 0) is not kept by the view.
     */
    public boolean addedToMapView() {
        return true;
    }

    /** Called by the map view when it lets this layer go. */
    public void removedFromMapView() {
        mLayerID = 0;
    }
}
