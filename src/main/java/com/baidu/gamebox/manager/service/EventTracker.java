/*
 * Registered through GameBoxManager.setEventTracker; receives screen names, page-open events,
 * per-event enable checks and event records.
 */
package com.baidu.gamebox.manager.service;

import android.app.Activity;

public interface EventTracker {
    void setScreenName(String screenName);
    void openEvent(Activity activity, String activityPage);
    boolean isEventEnabled(Activity activity, String eventId, boolean defaultState);
    void recordEvent(String eventId, boolean secondPass, long duration);
}
