/*
 * Runs as a timer task that calls reduceRemainTime for the current package and refreshes the
 * activity's member info from the result. It passes 300L along with the package name and whether
 * the member is an experience member. A null result leaves the activity unchanged; otherwise the
 * new info replaces the old one and memberTimer is restarted.
 */
package com.baidu.gamebox.module.cloudphone;

import gamebox.TokenManager;
import gamebox.MemberInfo;

import java.util.TimerTask;

final class CloudPhoneRunningActivity$12 extends TimerTask {
    final CloudPhoneRunningActivity activity;

    CloudPhoneRunningActivity$12(final CloudPhoneRunningActivity this$0) {
        super();
        this.activity = this$0;
    }

    @Override
    public final void run() {
        // Captured once before the request, so the callback uses the membership type as it was
        // when the request was sent.
        final boolean experience = this.activity.memberInfo.type == MemberInfo.MemberType.EXPERIENCE;
        final TokenManager.MemberInfoCallback o = new TokenManager.MemberInfoCallback() {
            @Override
            public final void onResult(final MemberInfo memberInfo) {
                if (memberInfo != null) {
                    CloudPhoneRunningActivity$12.this.activity.memberInfo = memberInfo;
                    // Stopping before starting restarts memberTimer from the freshly received
                    // member info.
                    CloudPhoneRunningActivity$12.this.activity.memberTimer.stop();
                    CloudPhoneRunningActivity$12.this.activity.memberTimer.start();
                    if (experience) {
                        new StringBuilder("update memberinfo: ").append(memberInfo.tyTimeRemain);
                    }
                    else {
                        new StringBuilder("update memberinfo: ").append(memberInfo.timeRemain);
                    }
                }
            }
        };
        CloudPhoneRunningActivity.access$24800().reduceRemainTime(this.activity.pkgName, 300L, experience, false, o);
    }
}
