package com.baidu.duer.dcs.util.decoder;

import java.io.InputStream;

/**
 * Stand-in for the DuerOS SDK's audio decoder interface (the native mp3/opus decoder).
 */
public interface IDecoder {
    interface IDecodeListener {
        void onDecodeInfo(int sampleRate, int channelCount);

        void onDecodePcm(byte[] pcm);

        void onDecodeFinished();
    }

    void addOnDecodeListener(IDecodeListener listener);

    void removeOnDecodeListener(IDecodeListener listener);

    void decode(InputStream inputStream) throws Exception;

    void interruptDecode();

    void release();
}
