package com.baidu.iov.voice.dispatch.action.handler;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recognised page turn reaches the page with the command's id, and with its name also when the result has no params. */
@RunWith(RobolectricTestRunner.class)
public class PagerHandlerTest {
    private JSONObject got;
    private final PagerHandler handler = new PagerHandler(new VoiceEventSender() {
        @Override
        public void addEvent(String recId, JSONObject type, String value, boolean status) {
        }
    });

    private VSLData command(String id) {
        VSLData data = new VSLData();
        data.id = id;
        data.type = "pager";
        data.listener = (vsl, json) -> got = json;
        return data;
    }

    @Test
    public void callbackCarriesId() throws Exception {
        handler.prepare(command("pager-1"));

        handler.canHandle("pager-1", new JSONObject());

        assertEquals("pager-1", got.getString("id"));
    }

    @Test
    public void resultWithoutParamsReachesPage() throws Exception {
        VSLData data = command("pager-2");
        data.data = new VSLData.DataInfo();
        data.data.name = "next page";
        handler.prepare(data);

        handler.canHandle("pager-2", new JSONObject());

        assertEquals("next page", got.getJSONObject("data").getString("name"));
    }
}
