package com.baidu.carlife.util;

import com.baidu.baidunavis.behaviour.TtsDataListener;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The app's TTS tools hub. {@link #getSender()} forwards the phone's own TTS playback to the car: the start opens
 * the car's TTS channel for the players' PCM (16 kHz, mono, 16 bit), each block goes over it, the finish closes it.
 */
public class Tools {
    private static final Tools INSTANCE = new Tools();
    /** The PCM form of the phone's TTS players (AudioTrackPlayer plays 16 kHz mono 16-bit). */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int SAMPLE_BITS = 16;

    private final Sender sender = new Sender();

    public static Tools getInstance() {
        return INSTANCE;
    }

    public Sender getSender() {
        return sender;
    }

    /** Stops every TTS stream going to the car: its TTS channel is closed. */
    public void stopAll() {
        sender.notifyFinish();
    }

    /** The same sender as a TTS data listener: the voice's TTS (VoiceTtsHandler) goes to the car through it. */
    public TtsDataListener getTtsDataListener() {
        return ttsDataListener;
    }

    private final TtsDataListener ttsDataListener = new TtsDataListener() {
        @Override
        public void onStart() {
            sender.notifyStart();
        }

        @Override
        public void onData(byte[] ttsBuffer, boolean isLast) {
            sender.sendData(ttsBuffer, isLast);
        }

        @Override
        public void onStop() {
            sender.notifyFinish();
        }
    };

    /** Sends TTS audio to the car over the link's TTS channel. */
    public static class Sender {

        public void notifyStart() {
            GaldeRaSdk.getInstance().initTtsAudio(SAMPLE_RATE, CHANNELS, SAMPLE_BITS);
        }

        /** One block of PCM; the callers' second argument (all pass false) changes nothing here. */
        public void sendData(byte[] data, boolean flag) {
            if (data != null && GaldeRaSdk.getInstance().isTtsReady()) {
                GaldeRaSdk.getInstance().writeTtsAudio(data, data.length);
            }
        }

        public void notifyFinish() {
            GaldeRaSdk.getInstance().stopTtsAudio();
        }
    }
}
