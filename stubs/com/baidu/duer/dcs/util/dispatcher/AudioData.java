package com.baidu.duer.dcs.util.dispatcher;

import com.baidu.duer.dcs.util.mediaplayer.DcsStream;

/**
 * Stand-in for the DuerOS SDK's audio part of a cloud reply: its content id and the decoded stream.
 */
public class AudioData {
    public final String contentId;
    public final DcsStream dcsStream;

    public AudioData(String contentId, DcsStream dcsStream) {
        this.contentId = contentId;
        this.dcsStream = dcsStream;
    }
}
