// Stand-in for the map engine's map view drawn into a TextureView: the native renderer draws nothing here; it
// hands out its map controller (and through it the base map) as the GL map view stand-in does.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.TextureView;

public class MapTextureView extends TextureView {
    private final MapController controller = new MapController();

    public MapTextureView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }
}
