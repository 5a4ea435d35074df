/*
 * Listener for a tap on the play-ad card. When the activity has ad info with an encourage entry,
 * it reports "pgace", starts the excitation ad with code 102 and cancels the pending message 9. It
 * then turns adElapsed from a start time into an elapsed time.
 */
package com.baidu.gamebox.module.cloudphone;

import android.view.View;

import gamebox.ExcitationRouter;
import gamebox.GameEventReporter;

final class CloudPhoneRunningActivity$22$2 implements View.OnClickListener
{
    final CloudPhoneRunningActivity$22 parent;
    
    CloudPhoneRunningActivity$22$2(final CloudPhoneRunningActivity$22 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final View view) {
        // Without ad info or its encourage entry the tap does nothing, including no report.
        if (this.parent.owner.adInfo == null || this.parent.owner.adInfo.encourage == null) {
            return;
        }
        GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$28000(this.parent.owner), "pgace", this.parent.owner.pkgName);
        ExcitationRouter.startExcitationAd(CloudPhoneRunningActivity.access$28100(this.parent.owner), 102);
        this.parent.owner.uiHandler.removeMessages(9);
        // adElapsed holds the time the card was set up; subtracting it from now gives the time
        // shown on screen, for example 13500 - 10000 = 3500 ms.
        this.parent.owner.adElapsed = System.currentTimeMillis() - this.parent.owner.adElapsed;
    }
}
