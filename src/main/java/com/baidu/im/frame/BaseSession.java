package com.baidu.im.frame;

import com.baidu.im.frame.inapp.DownPacketListener;

/** A session on one channel: the channel, the dispatcher that hears its packets and the task that logs it in. */
public class BaseSession {
    protected final ChannelConnection channel;
    protected final DownPacketListener dispatcher;
    protected final LoginTask loginTask;

    public BaseSession(ChannelConnection channel, DownPacketListener dispatcher, LoginTask loginTask) {
        this.channel = channel;
        this.dispatcher = dispatcher;
        this.loginTask = loginTask;
    }
}
