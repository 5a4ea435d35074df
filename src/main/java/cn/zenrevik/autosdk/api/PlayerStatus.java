package cn.zenrevik.autosdk.api;

/**
 * The music app's player state as the car SDK reports it.
 */
public enum PlayerStatus {
    INIT, PLAYING, BUFFERING, PAUSE, STOP
}
