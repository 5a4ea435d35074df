/*
 * Collects 38-byte encoded frames into a 1140-byte block of 30 frames and forwards each full
 * block. On terminate, a partial block is sent trimmed to its frames.
 */
package com.baidu.navi.intercom.send;

import com.baidu.navi.intercom.Processor;

public class IntercomAssembler extends Processor<byte[], byte[]> {

    /**
     * 拼装计数器，每 30 包 38 个字节
     * 发送一次，如果停止后还有剩余，一起发送
     */
    private int assembleCnt;

    private byte[] product = new byte[1140];

    IntercomAssembler() {
    }

    @Override
    public void handleRequest(byte[] request) {
        if (request.length != 38) {
            throw new IllegalArgumentException("assembler: illegal input");
        }
        System.arraycopy(request, 0,
                product, assembleCnt * 38, request.length);
        assembleCnt++;
        
        if (assembleCnt == 30) {
            getNextProcessor().handleRequest(product);
            assembleCnt = 0;
        }
    }

    @Override
    public void onTerminate() {
        if (assembleCnt != 0) {
            // With 7 frames pending the tail is 7 × 38 = 266 bytes; product itself is reused for
            // the next block.
            byte[] tail = new byte[assembleCnt * 38];
            System.arraycopy(product, 0, tail, 0, tail.length);
            getNextProcessor().handleRequest(tail);
            assembleCnt = 0;
        }
        super.onTerminate();
    }
}
