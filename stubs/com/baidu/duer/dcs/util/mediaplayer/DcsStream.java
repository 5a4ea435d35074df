package com.baidu.duer.dcs.util.mediaplayer;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Stand-in for the DuerOS SDK's decoded speech stream: the PCM chunks queued as they are decoded,
 * their format, and whether decoding has finished.
 */
public class DcsStream {
    public final LinkedBlockingDeque<byte[]> dataQueue = new LinkedBlockingDeque<>();
    public volatile boolean isFin;
    public boolean isFirstAudioStream;
    public boolean enableCharWithTTSSys;
    public String contentId;
    public int sampleRate;
    public int channels;
}
