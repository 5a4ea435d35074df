package com.baidu.im.frame;

import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;

import java.io.IOException;

/** The link to the IM server: its state and the way up. */
public interface ChannelConnection {
    NetworkChannel.NetworkChannelStatus getChannelStatus();

    void sendPacket(UpPacket packet) throws IOException;
}
