package com.baidu.nplatform.comjni.map.basemap;

import android.os.Bundle;

/** A provider of map layer data the map engine asks for by layer type (see BaseMapCallback.ReqLayerData). */
public interface MapLayerDataInterface {
    boolean hasLayer(int type);

    /** Fills the bundle with the data of the layer; returns what the engine reads as the answer (0 = none). */
    int mapLayerDataReq(Bundle bundle, int type, int reqID);
}
