/*
 * On click, opens the floating menu's dialog and cancels the low-ping toast if there is one. If
 * the activity is destroyed or finishing, it does nothing.
 */
package com.baidu.gamebox.module.cloudphone;

import android.view.View;

final class CloudPhoneRunningActivity$5 implements View.OnClickListener
{
    final CloudPhoneRunningActivity activity;
    
    CloudPhoneRunningActivity$5(final CloudPhoneRunningActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        // A click that arrives during teardown must not open a dialog.
        if (this.activity.isDestroyedOrFinishing()) {
            return;
        }
        this.activity.floatMenu.showDialog();
        // The tapped toast goes away; the quality menu opens either way.
        if (this.activity.lowPingToast != null) {
            this.activity.lowPingToast.cancel();
        }
    }
}
