package com.baidu.che.codriver.carlife.audio;

/**
 * Takes and gives back the audio focus for the voice assistant's speech.
 */
public interface IAudioFocusTool {

    void requestAudioFocus();

    void abandonAudioFocus();
}
