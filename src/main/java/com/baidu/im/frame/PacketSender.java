package com.baidu.im.frame;

import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;

/** Sends a request's packet into the channel; cancel drops the wait for its answer. */
public interface PacketSender {
    boolean send(UpPacket packet);

    void cancel();
}
