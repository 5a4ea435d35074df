// Stand-in for the mini-app runtime's inline video players (the runtime and its players are not here): no
// inline player runs, so there is nothing to stop; the page route type is kept for them.
package com.baidu.swan.apps.inlinewidget.video.player;

public final class VideoPlayerHelper {
    private static volatile int sRouteType;

    private VideoPlayerHelper() {
    }

    public static void stopAll() {
    }

    public static void setRouteType(int type) {
        sRouteType = type;
    }
}
