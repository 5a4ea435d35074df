/*
 * Calls access$14700 on the activity with true and the message "sdk init error".
 */
package com.baidu.gamebox.module.cloudphone;

final class CloudPhoneRunningActivity$48 implements Runnable
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$48(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        CloudPhoneRunningActivity.access$14700(this.owner, true, "sdk init error");
    }
}
