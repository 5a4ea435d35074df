package com.baidu.che.codriver.module.localaudioplayer.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * The assistant's "search and play music" directive: where to play (unit, e.g. "本地播放" for local
 * music), the singers and the tags (genres, moods) asked for.
 */
public class SearchAndPlayMusicPayload extends Payload {
    public String unit;
    public List<String> singer;
    public List<String> tag;
}
