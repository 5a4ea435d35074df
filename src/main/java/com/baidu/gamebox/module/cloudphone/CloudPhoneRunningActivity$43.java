/*
 * Once the ad has loaded, posts UI message 5 after the configured download show delay.
 */
package com.baidu.gamebox.module.cloudphone;

import gamebox.AdHelper;

final class CloudPhoneRunningActivity$43 implements AdHelper.LoadCallback
{
    final CloudPhoneRunningActivity activity;
    
    CloudPhoneRunningActivity$43(final CloudPhoneRunningActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onLoaded() {
        // downloadShowDelay is passed without scaling, so it is read as milliseconds, unlike the
        // delays in seconds elsewhere in the activity.
        this.activity.uiHandler.sendEmptyMessageDelayed(5, this.activity.appSettings.downloadShowDelay);
    }
}
