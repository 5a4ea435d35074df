/*
 * On click, starts a game download with the activity's settings and game info and source code 3.
 * It then cancels the pending message 7 that the ad page click listener schedules.
 */
package com.baidu.gamebox.module.cloudphone;

import android.view.View;

import gamebox.GameDownloader;

final class CloudPhoneRunningActivity$21 implements View.OnClickListener
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$21(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        GameDownloader.startDownload(CloudPhoneRunningActivity.access$27700(this.owner), this.owner.appSettings, this.owner.gameInfo, 3);
        this.owner.uiHandler.removeMessages(7);
    }
}
