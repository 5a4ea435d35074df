/*
 * Prefixes each block with a 4-byte header of stream id, big-endian sequence and flags, numbering
 * blocks from 0 for each start. On terminate it sends a header-only last packet.
 */
package com.baidu.navi.intercom.send;

import com.baidu.navi.intercom.Processor;
import com.baidu.navi.teamtrip.module.IntercomModelManager;

public class IntercomPacket extends Processor<byte[], byte[]> {

    private int id;
    private short seq;

    @Override
    public void handleRequest(byte[] request) {
        byte[] packet = new byte[request.length + 4];
        packetHead(packet);
        System.arraycopy(request, 0, packet,
                4, request.length);
        getNextProcessor().handleRequest(packet);
        seq += 1;
    }

    private void packetHead(byte[] head) {
        head[0] = (byte) id;
        head[1] = (byte) (seq >> 8);
        head[2] = (byte) seq;
        // Only seq 0 gets the first flag, and only a header-only packet gets the last flag. The
        // last packet takes the next unused seq, so after blocks 0–2 it carries seq 3.
        if (seq == 0) {
            head[3] |= 0x80;
        }
        if (head.length == 4) {
            head[3] |= 0x40;
        }
    }

    @Override
    public void onTerminate() {
        sendFinPacket();
        super.onTerminate();
    }

    @Override
    public void onStart() {
        seq = 0;
        id = IntercomModelManager.instance().getChatId();
        super.onStart();
    }

    private void sendFinPacket() {
        byte[] finPacket = new byte[4];
        packetHead(finPacket);
        getNextProcessor().handleRequest(finPacket);
    }
}
