// Stand-in for the native base map (JNI map renderer). No map is drawn; it keeps the indoor bar
// data the renderer would report (none unless a caller sets it).
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

public class AppBaseMap {
    private Bundle barData = new Bundle();

    /** Copies the current indoor bar data ("uid", "curfloor", "barinfo") into the bundle. */
    public void getMapBarData(Bundle out) {
        if (out != null) {
            out.putAll(barData);
        }
    }

    public void setMapBarData(Bundle data) {
        barData = data == null ? new Bundle() : new Bundle(data);
    }
}
