/*
 * Holds one layer-data handler shared across the process and forwards static layer requests to it.
 * SetMapCallback must run first, or ReqLayerData returns 0.
 */
package com.baidu.nplatform.comjni.map.basemap;

import android.os.Bundle;
import android.util.SparseArray;

public class BaseMapCallback {
    private static SparseArray<MapLayerDataInterface> mCallbacks = new SparseArray<>(2);

    public boolean SetMapCallback(MapLayerDataInterface mapLayerDataInterface) {
        boolean ret = false;
        if (mapLayerDataInterface == null){
            return ret;
        }
        // Key 0 is always used, so a later registration replaces the earlier one, and the static
        // map is shared by every instance.
        mCallbacks.put(0, mapLayerDataInterface);
        return true;
    }

    public static int ReqLayerData(Bundle bundle, int type, int reqID)
    {
        int size = mCallbacks.size();
        if (size == 0) {
            return 0;
        }

        for (int i = 0; i < size; i++) {
            MapLayerDataInterface callback = mCallbacks.valueAt(i);
            // The first handler that reports the layer answers the request. When no handler
            // reports it, the result is 0.
            if (callback != null && callback.hasLayer(type)) {
                return callback.mapLayerDataReq(bundle, type, reqID);
            }
        }
        return 0;
    }
}
