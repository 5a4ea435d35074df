package com.baidu.che.codriver.nlu.parser;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.nlu.NluResult;

import org.junit.Test;

public class NluRegularParseTest {

    @Test
    public void offlineNavigationUtterances() {
        NluResult route = new NluNaviParser().regularParse("去天安门", "去天安门");
        assertEquals("route", route.getIntent());
        assertEquals("arrival:天安门", route.getData());
        assertEquals("天安门", route.getSlot("arrival"));
        assertEquals("map", route.getCardType());
        // one character left is no destination; no navigation verb at the start is no route
        assertEquals(106, new NluNaviParser().regularParse("去A", "去A").getErrCode());
        assertEquals(106, new NluNaviParser().regularParse("天安门怎么走", "天安门怎么走").getErrCode());
    }

    @Test
    public void offlineMusicUtterances() {
        assertEquals("artist:周杰伦,type:歌曲", new NluMusicParser().regularParse("周杰伦的歌", "周杰伦的歌").getData());
        NluResult song = new NluMusicParser().regularParse("周杰伦的晴天", "周杰伦的晴天");
        assertEquals("play", song.getIntent());
        assertEquals("晴天", song.getSlot("name"));
        assertEquals("name:稻香,type:歌曲", new NluMusicParser().regularParse("稻香这首歌", "稻香这首歌").getData());
    }
}
