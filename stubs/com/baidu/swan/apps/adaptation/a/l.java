// Stand-in for the mini-app runtime's background-music player adapter (obfuscated name kept as implemented by the
// host's AiAppAudioImp): the host plays the mini-app's background music and reports through the callback.
package com.baidu.swan.apps.adaptation.a;

import com.baidu.swan.apps.media.audio.service.a_2;

public interface l {
    void initMusicPlayerConfig(String param, a_2 callback);

    void onRelease();

    void play();

    void pause();

    void stop();

    void seek(int position);

    int getDuration();

    boolean isPlaying();
}
