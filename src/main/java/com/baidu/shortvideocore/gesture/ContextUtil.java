package com.baidu.shortvideocore.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The activity a view's context belongs to. */
public class ContextUtil {
    /** Unwraps context wrappers down to the activity; null when there is none. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
