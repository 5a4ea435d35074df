package cn.zenrevik.autosdk.api;

/** Stand-in for the Kuwo car SDK's player commands (outside code; the SDK jar is not here). */
public enum PlayState {
    STATE_PLAY, STATE_PAUSE, STATE_PRE, STATE_NEXT
}
