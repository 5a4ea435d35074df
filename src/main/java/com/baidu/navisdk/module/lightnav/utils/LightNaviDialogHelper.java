package com.baidu.navisdk.module.lightnav.utils;

import android.app.Activity;

/** The light-navigation page's dialogs over the page's activity; the nearby search makes one, none is shown yet. */
public class LightNaviDialogHelper {
    public LightNaviDialogHelper(Activity activity) {
    }
}
