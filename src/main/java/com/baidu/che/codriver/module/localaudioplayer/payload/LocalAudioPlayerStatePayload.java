package com.baidu.che.codriver.module.localaudioplayer.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The local audio player's state as a client context: what the player does, whether it is in front,
 * and which player it is.
 */
public class LocalAudioPlayerStatePayload extends Payload {

    public enum PlayerActivity {
        IDLE
    }

    public enum Status {
        BACKGROUND
    }

    public enum PlayerName {
        BAIDU
    }

    public PlayerActivity playerActivity;
    public Status status;
    public PlayerName playerName;

    public LocalAudioPlayerStatePayload(PlayerActivity playerActivity, Status status, PlayerName playerName) {
        this.playerActivity = playerActivity;
        this.status = status;
        this.playerName = playerName;
    }
}
