package com.baidu.che.codriver.nlu.template;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.slot.NluSlot;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NluTemplateParserTest {

    @Test
    public void markerTakesTheFuzzySlotsWordsAndUnknownFirstSlotIsRejected() {
        List<NluSlotResult> regular = new ArrayList<>(Arrays.asList(
                new NluSlotResult(0, "播放", null), new NluSlotResult(2, "#", NluSlot.SLOT_SINGER)));
        List<NluSlotResult> fuzzy = new ArrayList<>(Arrays.asList(
                new NluSlotResult(2, "周杰伦", NluSlot.SLOT_SINGER)));

        NluResult result = NluTemplateParser.getInstance().parse("播放周杰伦的歌", regular, fuzzy, NluType.off_music);

        assertEquals(104, result.getErrCode());
        assertEquals("first slot not match", result.getMsg());
        assertEquals("播放周杰伦的歌", result.getCorrectText());
    }

    @Test
    public void noValidSlotIsAnError() {
        List<NluSlotResult> regular = new ArrayList<>(Arrays.asList(new NluSlotResult(0, "嗯", null)));

        NluResult result = NluTemplateParser.getInstance().parse("嗯", regular, new ArrayList<NluSlotResult>(), NluType.off_music);

        assertEquals(103, result.getErrCode());
    }
}
