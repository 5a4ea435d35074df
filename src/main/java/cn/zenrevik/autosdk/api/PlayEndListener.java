/*
 * Callback that receives a PlayEndType value when playback ends.
 */
package cn.zenrevik.autosdk.api;

public interface PlayEndListener {
    void onPlayEnd(PlayEndType type);
}
