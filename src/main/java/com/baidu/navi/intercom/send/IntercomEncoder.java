package com.baidu.navi.intercom.send;

import com.baidu.navi.intercom.Processor;
import com.baidu.speex.Speex;

public class IntercomEncoder extends Processor<short[], byte[]> {

    @Override
    public void handleRequest(short[] request) {
        byte[] temp = new byte[38];
        // A last frame shorter than 160 samples is padded with silence. temp
        // is reused for every frame.
        for (int index = 0; index < request.length; index += 160) {
            short[] data =
                    new short[160];
            System.arraycopy(request, index, data,
                    0, Math.min(160, request.length - index));
            Speex.getInstance().encode(data, 0, temp, data.length);
            getNextProcessor().handleRequest(temp);
        }
    }
}
