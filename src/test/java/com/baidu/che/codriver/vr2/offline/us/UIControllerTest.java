package com.baidu.che.codriver.vr2.offline.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UIControllerTest {

    private static final String CUSTOM = "ai.dueros.device_interface.extensions.custom_user_interaction";

    private static CustomClientContextHyperUtterace item(String phrase, String url, int index) {
        CustomClientContextHyperUtterace item = new CustomClientContextHyperUtterace();
        item.utterances = Arrays.asList(phrase);
        item.url = url;
        item.params = new HashMap<>();
        item.params.put("index", index);
        return item;
    }

    private static List<ClientContext> screen() {
        CustomClientContextPayload payload = new CustomClientContextPayload();
        payload.hyperUtterances = Arrays.asList(item("肯德基", "https://poi/kfc", 1), item("麦当劳", "https://poi/mcd", 2));
        return Arrays.asList(new ClientContext(new Header(CUSTOM, "ClientContext"), payload));
    }

    private static JSONObject clickOf(List<Directive> directives) {
        assertEquals(1, directives.size());
        assertEquals("ClickLink", directives.get(0).getHeader().getName());
        return JSON.parseObject(directives.get(0).rawPayload);
    }

    /** Saying an item shown on the screen clicks it. */
    @Test
    public void sayingAShownItemClicksIt() {
        NluResult said = new NluResult(NluType.offline, "麦当劳", "麦当劳");

        JSONObject click = clickOf(new UIController().handleNluResultWithUiContext(said, screen()));

        assertEquals("https://poi/mcd", click.getString("url"));
    }

    @Test
    public void selectingByNumberCountsFromTheEndWhenReversed() {
        NluResult second = new NluResult(NluType.offline, "第二个", "第二个");
        second.setCardType("codriver");
        second.setIntent("select");
        second.setData("option:2");
        NluResult lastButOne = new NluResult(NluType.offline, "倒数第二个", "倒数第二个");
        lastButOne.setCardType("codriver");
        lastButOne.setIntent("select_reverse");
        lastButOne.setData("option:2");
        NluResult outOfRange = new NluResult(NluType.offline, "第五个", "第五个");
        outOfRange.setCardType("codriver");
        outOfRange.setIntent("select");
        outOfRange.setData("option:5");

        UIController controller = new UIController();
        assertEquals("https://poi/mcd", clickOf(controller.handleNluResultWithUiContext(second, screen())).getString("url"));
        assertEquals("https://poi/kfc", clickOf(controller.handleNluResultWithUiContext(lastButOne, screen())).getString("url"));
        assertTrue(controller.handleNluResultWithUiContext(outOfRange, screen()).isEmpty());
    }
}
