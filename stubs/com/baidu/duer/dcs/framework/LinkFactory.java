// Stand-in for the DuerOS SDK's link factory (the maker's SDK, not served). Of its three links only the "puffer"
// one is in the code (link/puffer), so that is the link it hands out. Its speech decoder, when the app
// gives none, decodes MP3 to 16-bit PCM with the served JLayer library.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.AbsDcsClient;
import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.link.puffer.androidsystemimpl.audioinput.PufferNoAudioInputImpl;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.tts.TtsToSpeakDirectiveData;
import com.baidu.duer.dcs.util.decoder.IDecoder;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class LinkFactory {
    public enum LinkType {
        ACL, PUFFER, DCS
    }

    public LinkType getLinkType() {
        return LinkType.PUFFER;
    }

    public BaseAudioInput createAudioInput(BaseAudioRecorder audioRecorder) {
        return new PufferNoAudioInputImpl(audioRecorder);
    }

    public AbsDcsClient createDcsClient(DcsSdkBuilder builder, IDcsResponseDispatcher dispatcher,
                                       TtsToSpeakDirectiveData ttsData) {
        IDecoder decoder = builder.getDecoder() != null ? builder.getDecoder() : new Mp3Decoder();
        return new PufferDcsClient(dispatcher, builder.getSdkConfigProvider(), decoder, ttsData);
    }

    /** MP3 frames to PCM through JLayer; interruptDecode stops the running decode after its current frame. */
    static class Mp3Decoder implements IDecoder {
        private final List<IDecodeListener> listeners = new CopyOnWriteArrayList<>();
        private volatile boolean interrupted;

        @Override
        public void addOnDecodeListener(IDecodeListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeOnDecodeListener(IDecodeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void decode(InputStream inputStream) throws Exception {
            interrupted = false;
            Bitstream bitstream = new Bitstream(inputStream);
            Decoder decoder = new Decoder();
            boolean infoSent = false;
            try {
                Header header;
                while (!interrupted && (header = bitstream.readFrame()) != null) {
                    SampleBuffer out = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                    if (!infoSent) {
                        infoSent = true;
                        for (IDecodeListener l : listeners) {
                            l.onDecodeInfo(decoder.getOutputFrequency(), decoder.getOutputChannels());
                        }
                    }
                    short[] samples = out.getBuffer();
                    int n = out.getBufferLength();
                    byte[] pcm = new byte[n * 2];
                    for (int i = 0; i < n; i++) {
                        pcm[2 * i] = (byte) samples[i];
                        pcm[2 * i + 1] = (byte) (samples[i] >> 8);
                    }
                    for (IDecodeListener l : listeners) {
                        l.onDecodePcm(pcm);
                    }
                    bitstream.closeFrame();
                }
            } finally {
                bitstream.close();
                for (IDecodeListener l : listeners) {
                    l.onDecodeFinished();
                }
            }
        }

        @Override
        public void interruptDecode() {
            interrupted = true;
        }

        @Override
        public void release() {
            interrupted = true;
            listeners.clear();
        }
    }
}
