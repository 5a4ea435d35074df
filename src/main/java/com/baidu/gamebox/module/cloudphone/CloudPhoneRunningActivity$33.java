/*
 * Runs a device check unless the activity is destroyed or finishing. It passes the inverse of
 * device reusability to access$22300. It then either calls access$21300 with ErrorType.OTHER, when
 * sharePageCount equals MODE_TWO - 1, or shows the exclusive dialog for the package.
 */
package com.baidu.gamebox.module.cloudphone;

import gamebox.AdDialogHelper;
import gamebox.AdHelper;
import gamebox.AppSettingInfo;
import gamebox.ErrorRetryHelper;

final class CloudPhoneRunningActivity$33 implements Runnable
{
    final CloudPhoneRunningActivity owner;
    final boolean needsCheck;
    
    CloudPhoneRunningActivity$33(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
        this.needsCheck = true;
    }
    
    @Override
    public final void run() {
        if (this.owner.isDestroyedOrFinishing()) {
            return;
        }
        if (this.needsCheck) {
            final boolean reuseable = ErrorRetryHelper.canReuseDevice2(CloudPhoneRunningActivity.access$24000(), this.owner.pkgName);
            // XOR with true is plain negation, so this passes true when the device cannot be
            // reused.
            CloudPhoneRunningActivity.access$22300(this.owner, reuseable ^ true);
            // Null settings skip this branch and lead to the exclusive dialog.
            if (this.owner.appSettings != null && this.owner.appSettings.sharePageCount == AppSettingInfo.ModeConstants.MODE_TWO - 1) {
                CloudPhoneRunningActivity.access$21300(this.owner, AdHelper.ErrorType.OTHER);
                return;
            }
            AdDialogHelper.showExclusiveDialog(CloudPhoneRunningActivity.access$26700(this.owner), this.owner.pkgName);
        }
        else {
            this.owner.finish();
        }
    }
}
