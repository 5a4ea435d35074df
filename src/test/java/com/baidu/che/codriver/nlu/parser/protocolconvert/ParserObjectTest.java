package com.baidu.che.codriver.nlu.parser.protocolconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ParserObjectTest {

    /** The converted slots of an utterance become the result's data, which the bots read back as slots. */
    @Test
    public void convertedSlotsBecomeTheResultsSlots() {
        ParserObject object = new ParserObject("route", "导航去西湖");
        object.cardType = "map";
        object.addSlot(new Slot("arrival", "西湖", true));
        object.addSlot(new Slot("poi", "西湖", false));
        object.addSlot(new Slot("via", "断桥", true));
        object.paramsArrayHashMap.put("via", new ArrayList<>(Arrays.asList("断桥", "苏堤")));
        object.paramsArrayHashMap.put("avoid", new ArrayList<>(Arrays.asList("高速")));
        object.paramsArrayHashMap.put("empty", new ArrayList<String>());

        NluResult result = object.toNluResult();

        assertEquals(NluType.off_agile, result.getType());
        assertEquals("route", result.getIntent());
        assertEquals(1.0f, result.getScore(), 0f);
        HashMap<String, String> slots = result.getSlots();
        assertEquals(3, slots.size());
        assertEquals("西湖", result.getSlot("arrival"));
        assertEquals("[断桥,苏堤]", slots.get("via"));
        assertEquals("[高速]", slots.get("avoid"));
    }

    @Test
    public void noCardTypeGivesNoResult() {
        ParserObject object = new ParserObject("route", "导航去西湖");
        object.addSlot(new Slot("arrival", "西湖", true));
        assertNull(object.toNluResult());
    }
}
