package cn.zenrevik.autosdk.api;

/**
 * The audio focus state the music app reports.
 */
public enum AudioFocusStatus {
    GAIN, LOSS, LOSS_TRANSIENT
}
