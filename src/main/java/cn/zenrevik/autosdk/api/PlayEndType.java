package cn.zenrevik.autosdk.api;

/**
 * Why playback of the music app ended.
 */
public enum PlayEndType {
    COMPLETE, ERROR, USER_STOP
}
