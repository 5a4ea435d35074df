/*
 * Binds a ChannelStarter to the singleton's channel manager and its channel API. InAppManager must
 * be initialized first.
 */
package com.baidu.im.frame.inapp;

import com.baidu.im.frame.ChannelStarter;
import com.baidu.im.frame.LoginTask;

public class InAppStarter extends ChannelStarter {
    public InAppStarter(LoginTask sender) {
        super(InAppManager.getInstance().getChannelManager(), InAppManager.getInstance().getChannelManager().getChannelApi(), sender);
    }
}
