package cn.zenrevik.autosdk.api;

/** Stand-in for the Kuwo car SDK's play modes (outside code; the SDK jar is not here). */
public enum PlayMode {
    MODE_SINGLE_CIRCLE, MODE_ALL_ORDER, MODE_ALL_CIRCLE, MODE_ALL_RANDOM
}
