// Stand-in for the feed video player library's playback states (the maker's player library is not here).
package com.baidu.searchbox.player.constants;

public enum PlayerStatus {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSE, COMPLETE, STOP, ERROR
}
