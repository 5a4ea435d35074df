// Stand-in for the DuerOS SDK's media channels (the maker's SDK, not served): name and priority of each channel. The SDK's
// own values are not in the code: the names are plain labels, and the priorities put the dialogue over speech over
// alerts over audio (PauseStrategy pauses or stops the channels at or below the one that becomes active).
package com.baidu.duer.dcs.framework;

public enum MediaChannel {
    SPEAK("dcs_speak", 3),
    DIALOGUE("dcs_dialogue", 4),
    ALERT("dcs_alert", 2),
    AUDIO("dcs_audio", 1);

    public final String channelName;
    public final int priority;

    MediaChannel(String channelName, int priority) {
        this.channelName = channelName;
        this.priority = priority;
    }
}
