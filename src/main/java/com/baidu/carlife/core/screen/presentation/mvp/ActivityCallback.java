/*
 * Interface for code that needs an Activity, handed to it through onActivity.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
