package com.baidu.che.codriver.carlife.audio;

/**
 * Holds the speech, audio focus and recording tools the app sets at start (VrModuleManager), for every part that
 * speaks or records.
 */
public class CarLifeAudioTool {

    private static final CarLifeAudioTool INSTANCE = new CarLifeAudioTool();

    private ITtsTool ttsTool;
    private IAudioFocusTool audioFocusTool;
    private IAudioRecordTool audioRecordTool;

    public static CarLifeAudioTool getInstance() {
        return INSTANCE;
    }

    public ITtsTool getTtsTool() {
        return ttsTool;
    }

    public void setTtsTool(ITtsTool ttsTool) {
        this.ttsTool = ttsTool;
    }

    public IAudioFocusTool getAudioFocusTool() {
        return audioFocusTool;
    }

    public void setAudioFocusTool(IAudioFocusTool audioFocusTool) {
        this.audioFocusTool = audioFocusTool;
    }

    public IAudioRecordTool getAudioRecordTool() {
        return audioRecordTool;
    }

    public void setAudioRecordToolImpl(IAudioRecordTool audioRecordTool) {
        this.audioRecordTool = audioRecordTool;
    }
}
