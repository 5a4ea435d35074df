// Stand-in for the mini-app runtime's background-music callback (obfuscated name kept as called): what the host
// player tells the mini-app.
package com.baidu.swan.apps.media.audio.service;

public interface a_2 {
    void onGetDuration(int duration);

    void onGetPosition(int position, int progress);

    void onStateChanged(BgMusicPlayState state);

    void onInvokeFailed();

    void onGetCurrentSong(String url);
}
