package com.elranex.xiami_voicecontrol;

/**
 * Extras keys of the intent that opens the Xiami app with a voice command.
 */
public enum VoiceKey {
    KEY_CONTROL_CODE("control_code"),
    KEY_ARTIST("artist"),
    KEY_SONG_NAME("song_name");

    private final String value;

    VoiceKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
