package com.baidu.che.codriver.subcribe;

/**
 * A request to the assistant's screens, by number (e.g. 266: show the assistant window with the
 * intent's extras in obj; 268/269: show/hide the voice-input float window), posted through
 * SubcriberManager.
 */
public class UIStartThemeEvent {
    public final int what;
    public Object obj;

    public UIStartThemeEvent(int what) {
        this.what = what;
    }
}
