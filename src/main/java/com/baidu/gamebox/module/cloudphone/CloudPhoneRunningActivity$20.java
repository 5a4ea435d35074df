/*
 * On click, reports a "gdcc" game event for the package and schedules UI message 7 after a delay
 * in seconds.
 */
package com.baidu.gamebox.module.cloudphone;

import android.view.View;

import gamebox.GameEventReporter;

final class CloudPhoneRunningActivity$20 implements View.OnClickListener
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$20(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$27600(this.owner), "gdcc", this.owner.pkgName);
        // adPageCount is a number of seconds converted to milliseconds: a value of 5 posts message
        // 7 after 5000 ms. The download click listener removes this pending message.
        this.owner.uiHandler.sendEmptyMessageDelayed(7, this.owner.appSettings.adPageCount * 1000L);
    }
}
