package com.baidu.iov.voice.dispatch.action.handler;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expand command registers with or without a name, and its recognition reaches the page with the command's id. */
@RunWith(RobolectricTestRunner.class)
public class ExpandHandlerTest {
    private JSONArray sentTexts;
    private final ExpandHandler handler = new ExpandHandler(new VoiceEventSender() {
        @Override
        public void addEvent(JSONArray container, String recId, JSONObject type, String value, boolean status) {
            sentTexts = container;
        }
    });

    private VSLData command(String id) {
        VSLData data = new VSLData();
        data.id = id;
        data.type = "expand";
        return data;
    }

    @Test
    public void callbackCarriesId() throws Exception {
        final JSONObject[] got = new JSONObject[1];
        VSLData data = command("expand-1");
        data.data = new VSLData.DataInfo();
        data.data.name = "more";
        data.listener = (vsl, json) -> got[0] = json;
        handler.prepare(data);

        handler.canHandle("expand-1", new JSONObject());

        assertEquals("expand-1", got[0].getString("id"));
    }

    @Test
    public void commandWithoutDataRegisters() {
        handler.prepare(command("expand-2"));

        assertEquals(0, sentTexts.length());
    }
}
