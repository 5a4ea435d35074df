package com.baidu.im.frame;

import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;

/** Takes the server's answer to the packet a request sent. */
public interface ResponseHandler {
    GameInfo onResponse(DownPacket response, UpPacket request);
}
