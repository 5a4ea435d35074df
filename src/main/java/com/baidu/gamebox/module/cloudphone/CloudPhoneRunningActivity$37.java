/*
 * Calls access$14700 on the activity with false and the message "no permission".
 */
package com.baidu.gamebox.module.cloudphone;

final class CloudPhoneRunningActivity$37 implements Runnable
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$37(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        CloudPhoneRunningActivity.access$14700(this.owner, false, "no permission");
    }
}
