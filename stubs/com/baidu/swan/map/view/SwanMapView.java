// Stand-in for the mini-app runtime's map view (the runtime and its map engine are not here): an empty view in the
// mini app's page.
package com.baidu.swan.map.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.iov.aiapp.adapter.map.api.MapView;
import com.baidu.iov.aiapp.adapter.map.model.MapOptions;

public class SwanMapView extends FrameLayout implements MapView {

    public SwanMapView(Context context, MapOptions options) {
        super(context);
    }
}
