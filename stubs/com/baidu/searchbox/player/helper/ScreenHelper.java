// Stand-in for the feed video player library's screen helper (the maker's player library is not here): keeps
// the activity's screen on while a video plays.
package com.baidu.searchbox.player.helper;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenHelper {
    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (activity == null) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
