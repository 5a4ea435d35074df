/*
 * When the dialog it is attached to is dismissed, calls access$24900 on the running activity.
 */
package com.baidu.gamebox.module.cloudphone;

import android.content.DialogInterface;

final class CloudPhoneRunningActivity$23 implements DialogInterface.OnDismissListener
{
    final CloudPhoneRunningActivity activity;
    
    CloudPhoneRunningActivity$23(final CloudPhoneRunningActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        CloudPhoneRunningActivity.access$24900(this.activity);
    }
}
