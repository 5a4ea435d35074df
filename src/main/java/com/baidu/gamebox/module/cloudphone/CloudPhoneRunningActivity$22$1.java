/*
 * Listener for the play-ad card's close button; it reports a "pgacc" event for the package through
 * the activity of the runnable that built the card.
 */
package com.baidu.gamebox.module.cloudphone;

import android.view.View;

import gamebox.GameEventReporter;

/**
 * Holds the runnable that set up the card, which is used to reach the activity.
 */
final class CloudPhoneRunningActivity$22$1 implements View.OnClickListener
{
    final CloudPhoneRunningActivity$22 parent;
    
    CloudPhoneRunningActivity$22$1(final CloudPhoneRunningActivity$22 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final View view) {
        GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$27900(this.parent.owner), "pgacc", this.parent.owner.pkgName);
    }
}
