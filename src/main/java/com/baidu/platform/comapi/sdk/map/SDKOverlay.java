package com.baidu.platform.comapi.sdk.map;

import android.os.Bundle;

/** An overlay of the map SDK: shown or not, its drawing order and the caller's extra data. */
public abstract class SDKOverlay {
    boolean visible;
    int zIndex;
    Bundle extraInfo;
}
