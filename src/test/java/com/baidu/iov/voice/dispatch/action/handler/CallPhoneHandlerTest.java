package com.baidu.iov.voice.dispatch.action.handler;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recognised phone action reaches the page with the id of the command it matched. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneHandlerTest {

    @Test
    public void callbackCarriesId() throws Exception {
        final JSONObject[] got = new JSONObject[1];
        VSLData data = new VSLData();
        data.id = "call-1";
        data.type = "phone";
        data.listener = (vsl, json) -> got[0] = json;
        CallPhoneHandler handler = new CallPhoneHandler(new VoiceEventSender());
        handler.prepare(data);

        handler.canHandle("call-1", new JSONObject());

        assertEquals("call-1", got[0].getString("id"));
    }
}
