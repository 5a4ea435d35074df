package com.baidu.mapframework.common.beans;

import com.baidu.platform.comapi.map.InnerOverlay;

import java.util.Arrays;
import java.util.List;

/** Asks the map view's model to empty and hide these layers (and the marker layer). */
public class HideOverlayEvent extends BaseEvent {
    private final List<InnerOverlay> innerOverlays;

    public HideOverlayEvent(InnerOverlay... overlays) {
        innerOverlays = Arrays.asList(overlays);
    }

    public List<InnerOverlay> getInnerOverlays() {
        return innerOverlays;
    }
}
