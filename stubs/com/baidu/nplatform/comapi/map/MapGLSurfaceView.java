// Stand-in for the navigation map engine's GL map view (native renderer): a plain view that follows the
// GL view's life cycle (onResume/onPause) and redraws when asked; the engine keeps no map cache here.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {
    private boolean mResumed;

    public MapGLSurfaceView(Context context) {
        super(context);
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public boolean isResumed() {
        return mResumed;
    }

    /** Writes the engine's map cache to disk; the stand-in has none. */
    public void saveCache() {
    }
}
