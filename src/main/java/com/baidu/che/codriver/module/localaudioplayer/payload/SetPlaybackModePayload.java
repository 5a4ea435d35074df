package com.baidu.che.codriver.module.localaudioplayer.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The assistant's "set the playback mode" directive: the mode (e.g. "REPEAT_ONE", "REPEAT_ALL", as the
 * offline music bot sends it).
 */
public class SetPlaybackModePayload extends Payload {
    public String mode;
}
