package com.baidu.navisdk.ui.routeguide.asr.xdvoice;

import com.baidu.navisdk.asr.BNAsrManager;

/** The voice assistant's instruction in progress on a navigation page. */
public class XDVoiceInstructManager {
    private static final XDVoiceInstructManager INSTANCE = new XDVoiceInstructManager();

    public static XDVoiceInstructManager getInstance() {
        return INSTANCE;
    }

    /** Ends the voice session of the instruction (e.g. when a dialog takes over the page). */
    public void stop() {
        BNAsrManager.getInstance().stop();
    }
}
