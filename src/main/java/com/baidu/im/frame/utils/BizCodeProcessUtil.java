package com.baidu.im.frame.utils;

import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;

/** Reads the result code of an answer from the server (a missing answer counts as a server error). */
public class BizCodeProcessUtil {

    public static int getBizCode(String name, DownPacket packet) {
        if (packet == null) {
            return ProcessorCode.SERVER_ERROR.getCode();
        }
        if (packet.getCode() != 0) {
            LogUtil2.w(name, "server answered code " + packet.getCode());
        }
        return packet.getCode();
    }

    public static ProcessorCode getProcessorCode(String name, DownPacket packet) {
        return ProcessorCode.fromCode(getBizCode(name, packet));
    }
}
