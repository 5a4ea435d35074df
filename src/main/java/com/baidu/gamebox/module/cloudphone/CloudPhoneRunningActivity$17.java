/*
 * Shows the floating menu bar, and also shows the floating guide when the flag given at
 * construction is true.
 */
package com.baidu.gamebox.module.cloudphone;

final class CloudPhoneRunningActivity$17 implements Runnable
{
    final boolean enable;
    final CloudPhoneRunningActivity activity;
    
    CloudPhoneRunningActivity$17(final CloudPhoneRunningActivity this$0, final boolean enable) {
        this.activity = this$0;
        this.enable = enable;
    }
    
    @Override
    public final void run() {
        this.activity.floatMenu.showBar();
        // Fixed when this runnable is created; the guide is shown only after the bar.
        if (this.enable) {
            this.activity.floatGuide.show();
        }
    }
}
