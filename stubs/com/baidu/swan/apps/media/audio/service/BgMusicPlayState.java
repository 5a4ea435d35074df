// Stand-in for the mini-app runtime's background-music states (the states the host player reports).
package com.baidu.swan.apps.media.audio.service;

public enum BgMusicPlayState {
    READY, LOADING, PAUSE, PLAY, STOP, END, INTERRUPT
}
