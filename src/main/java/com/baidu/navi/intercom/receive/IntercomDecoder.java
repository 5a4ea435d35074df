/*
 * Splits a received payload into 38-byte Speex frames, decodes each into 160 samples and passes
 * them downstream one frame at a time.
 */
package com.baidu.navi.intercom.receive;

import com.baidu.navi.intercom.Processor;
import com.baidu.speex.Speex;

public class IntercomDecoder extends Processor<byte[], short[]> {
    
    @Override
    public void handleRequest(byte[] request) {
        short[] out = new short[160];
        byte[] perFrame = new byte[38];
        // Trailing bytes short of a full frame are skipped, so a 1140-byte payload yields 30
        // frames.
        for (int i = 0; i + perFrame.length <= request.length; i += perFrame.length) {
            System.arraycopy(request, i, perFrame, 0, perFrame.length);
            Speex.getInstance().decode(perFrame, out, perFrame.length);
            getNextProcessor().handleRequest(out);
        }
    }
}
