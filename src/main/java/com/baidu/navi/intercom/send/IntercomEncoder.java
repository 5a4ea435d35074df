package com.baidu.navi.intercom.send;

import com.baidu.navi.intercom.Processor;
import com.baidu.speex.Speex;

public class IntercomEncoder extends Processor<short[], byte[]> {

    @Override
    public void handleRequest(short[] request) {
        byte[] temp = new byte[38];
        // The input length must be a multiple of 160, or the copy of the last frame throws. temp
        // is reused for every frame.
        for (int index = 0; index < request.length; index += 160) {
            short[] data =
                    new short[160];
            System.arraycopy(request, index, data,
                    0, 160);
            Speex.getInstance().encode(data, 0, temp, data.length);
            getNextProcessor().handleRequest(temp);
        }
    }
}
