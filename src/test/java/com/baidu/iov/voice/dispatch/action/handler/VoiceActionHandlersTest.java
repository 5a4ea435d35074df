package com.baidu.iov.voice.dispatch.action.handler;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A recognised action reaches the mini app's page with the command's id, and a command registered without a name or
 * phrases registers with no phrases.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceActionHandlersTest {
    private JSONArray sentTexts;
    private JSONObject got;
    private final VoiceEventSender sender = new VoiceEventSender() {
        @Override
        public void addEvent(JSONArray container, String recId, JSONObject type, String value, boolean status) {
            sentTexts = container;
        }

        @Override
        public void addEvent(String recId, JSONObject type, String value, boolean status) {
        }
    };

    private VSLData command(String id, String name) {
        VSLData data = new VSLData();
        data.id = id;
        data.type = "action";
        if (name != null) {
            data.data = new VSLData.DataInfo();
            data.data.name = name;
        }
        data.listener = (vsl, json) -> got = json;
        return data;
    }

    private String idOfCallback(AbstractDispatcher handler, String name) throws Exception {
        handler.prepare(command("cmd-1", name));
        handler.canHandle("cmd-1", new JSONObject());
        return got.getString("id");
    }

    @Test
    public void callbacksCarryTheCommandId() throws Exception {
        assertEquals("cmd-1", idOfCallback(new CallPhoneHandler(sender), null));
        assertEquals("cmd-1", idOfCallback(new ExpandHandler(sender), "more"));
        assertEquals("cmd-1", idOfCallback(new LoginHandler(sender), "sign in"));
        assertEquals("cmd-1", idOfCallback(new PagerHandler(sender), null));
        assertEquals("cmd-1", idOfCallback(new RankerDispatcher(sender), "by price"));
    }

    @Test
    public void aPageTurnWithoutParamsReachesThePage() throws Exception {
        PagerHandler handler = new PagerHandler(sender);
        handler.prepare(command("pager-2", "next page"));

        handler.canHandle("pager-2", new JSONObject());

        assertEquals("next page", got.getJSONObject("data").getString("name"));
    }

    @Test
    public void commandsWithoutDataRegisterWithNoPhrases() {
        new ExpandHandler(sender).prepare(command("expand-2", null));
        assertEquals(0, sentTexts.length());
        sentTexts = null;
        new LoginHandler(sender).prepare(command("login-2", null));
        assertEquals(0, sentTexts.length());
        sentTexts = null;
        new RankerDispatcher(sender).prepare(command("sort-2", null));
        assertEquals(0, sentTexts.length());
    }
}
