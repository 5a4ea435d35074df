/*
 * Handles member info received from TokenManager, acting only on formal members. It stores the new
 * info, marks the app settings as closeable and calls access$25200 with true. It then dismisses
 * the timeout dialog if it is showing and calls access$14600 with true.
 */
package com.baidu.gamebox.module.cloudphone;

import gamebox.TokenManager;
import gamebox.MemberInfo;

final class CloudPhoneRunningActivity$19 implements TokenManager.MemberInfoCallback
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$19(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onResult(final MemberInfo memberInfo) {
        // Null results and any member type other than FORMAL are ignored.
        if (memberInfo == null || memberInfo.type != MemberInfo.MemberType.FORMAL) {
            return;
        }
        this.owner.memberInfo = memberInfo;
        this.owner.appSettings.closeable = true;
        CloudPhoneRunningActivity.access$25200(this.owner, true);
        // The dialog may be absent or already hidden, so it is dismissed only while it is showing.
        if (this.owner.timeoutDialog != null && this.owner.timeoutDialog.isShowing()) {
            this.owner.timeoutDialog.dismiss();
        }
        CloudPhoneRunningActivity.access$14600(this.owner, true);
    }
}
