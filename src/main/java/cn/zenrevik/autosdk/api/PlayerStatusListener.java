/*
 * Callback receiving a PlayerStatus together with the related Music item.
 */
package cn.zenrevik.autosdk.api;

import cn.zenrevik.autosdk.bean.notproguard.Music;

public interface PlayerStatusListener {
    void onPlayerStatusChanged(PlayerStatus status, Music music);
}
