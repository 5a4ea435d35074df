/*
 * Forwards the boolean from a dialog callback to the activity's startPlayDelayed.
 */
package com.baidu.gamebox.module.cloudphone;

import gamebox.ContractDialogs;

final class CloudPhoneRunningActivity$29 implements ContractDialogs.BooleanCallback
{
    final CloudPhoneRunningActivity activity;
    
    CloudPhoneRunningActivity$29(final CloudPhoneRunningActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onResult(final boolean b) {
        this.activity.startPlayDelayed(b);
    }
}
