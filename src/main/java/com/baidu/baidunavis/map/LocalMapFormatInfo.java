package com.baidu.baidunavis.map;

/** The map's local marks layer: its tap listener while location sharing runs; release empties it. */
public class LocalMapFormatInfo {
    private static final LocalMapFormatInfo INSTANCE = new LocalMapFormatInfo();
    private TapItemizedOverlay mOverlay;

    public static LocalMapFormatInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void setOnTapListener(OnTapListener listener) {
        if (mOverlay == null) {
            if (listener == null) {
                return;
            }
            mOverlay = new TapItemizedOverlay();
        }
        mOverlay.setTapListener(listener);
    }

    public synchronized void release() {
        if (mOverlay != null) {
            mOverlay.setTapListener(null);
            mOverlay.removeAll();
            mOverlay.hide();
            mOverlay = null;
        }
    }
}
