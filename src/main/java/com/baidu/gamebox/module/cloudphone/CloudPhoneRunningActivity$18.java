/*
 * Handles member info received from TokenManager, acting only on formal members. It stores the new
 * info, calls access$25200 with false and restarts memberTimer. It then closes the expire dialog
 * if it is showing and calls access$14600 with true.
 */
package com.baidu.gamebox.module.cloudphone;

import gamebox.TokenManager;
import gamebox.MemberInfo;

final class CloudPhoneRunningActivity$18 implements TokenManager.MemberInfoCallback
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$18(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onResult(final MemberInfo memberInfo) {
        // Null results and any member type other than FORMAL leave the activity untouched.
        if (memberInfo == null || memberInfo.type != MemberInfo.MemberType.FORMAL) {
            return;
        }
        this.owner.memberInfo = memberInfo;
        CloudPhoneRunningActivity.access$25200(this.owner, false);
        this.owner.memberTimer.stop();
        this.owner.memberTimer.start();
        // The expire dialog may never have been created or may already be closed, so it is
        // dismissed only while it is actually showing.
        if (this.owner.expireDialog != null && this.owner.expireDialog.isShowing()) {
            this.owner.expireDialog.dismiss();
        }
        CloudPhoneRunningActivity.access$14600(this.owner, true);
    }
}
