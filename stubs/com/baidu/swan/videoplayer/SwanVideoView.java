package com.baidu.swan.videoplayer;

import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

/**
 * Stand-in for the mini-app SDK's video view (it plays through a native player that is not here);
 * a plain empty view that the player callbacks can name.
 */
public class SwanVideoView extends FrameLayout {
    public SwanVideoView(Context context) {
        super(context);
    }

    /** The surface would go to the native player; nothing renders here. */
    public void setSurface(Surface surface) {
    }
}
