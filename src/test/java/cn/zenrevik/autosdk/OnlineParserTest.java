package cn.zenrevik.autosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.zenrevik.autosdk.bean.notproguard.Music;
import cn.zenrevik.autosdk.bean.notproguard.MusicQuality;
import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineParserTest {

    @Test
    public void catalogueSectionGivesSongsWithTheirQualities() throws Exception {
        String page = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root>"
                + "<section type=\"music\" name=\"Hits\" total=\"2\">"
                + "<music rid=\"77\" name=\"Night Bridge\" artist=\"Lumen\" album=\"Harbor\" duration=\"201\" trend=\"u3\""
                + " minfo=\"level:p,bitrate:128,format:mp3,size:3.2Mb;level:h,bitrate:320,format:mp3,size:7.8Mb;bitrate:1000,format:flac,size:20Mb\"/>"
                + "<music rid=\"x\" name=\"Slow Tide\" artist=\"\" duration=\"long\"/>"
                + "</section></root>";
        OnlineRootInfo root = OnlineParser.parse(page);

        ResourceInfo section = root.getFirstSection();
        assertEquals("Hits", section.getName());
        assertEquals(2, section.getItemCount());
        Music first = ((MusicItem) section.getItems().get(0)).getMusic();
        assertEquals("Night Bridge", first.name);
        assertEquals(77L, first.rid);
        assertEquals(1, first.trend);
        assertEquals(3, first.qualities.size());
        assertEquals(MusicQuality.PERFECT, first.qualities.get(1).quality);
        assertTrue(first.qualities.get(2).isFLAC());
        Music second = ((MusicItem) section.getItems().get(1)).getMusic();
        assertEquals(-1L, second.rid);
        assertEquals(0, second.duration);
        assertTrue(second.qualities.isEmpty());
    }
}
