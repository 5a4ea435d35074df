package com.baidu.che.codriver.module.localaudioplayer.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The assistant's "tune the radio" directive: the band ("FM" or "AM", may be missing) and the channel as said
 * (e.g. "97.4" or a station name).
 */
public class SearchAndPlayRadioPayload extends Payload {
    public String modulation;
    public String channel;
}
