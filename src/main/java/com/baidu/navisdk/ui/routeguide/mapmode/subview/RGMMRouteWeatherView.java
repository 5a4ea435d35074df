package com.baidu.navisdk.ui.routeguide.mapmode.subview;

/** The route weather panel of guidance (IRouteWeatherView); the panel itself has no file. */
public class RGMMRouteWeatherView {

    /** Told when the weather panel shows or hides. */
    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }
}
