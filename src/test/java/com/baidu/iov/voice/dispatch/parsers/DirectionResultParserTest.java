package com.baidu.iov.voice.dispatch.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app's "scroll left/right" voice result reaches its handler as the range key; a result without it gives none. */
@RunWith(RobolectricTestRunner.class)
public class DirectionResultParserTest {
    private VslInfo got;
    private final DirectionResultParser parser = new DirectionResultParser() {
        @Override
        protected void handleResult(VslInfo vslInfo) {
            got = vslInfo;
        }

        @Override
        public VSLData getVoiceData() {
            return new VSLData();
        }
    };

    @Test
    public void directionFromOther() throws Exception {
        parser.onVoice(new VSLData(), new JSONObject("{\"other\":{\"direction\":\"left\"}}"));
        assertEquals(DirectionResultParser.DIRECTION_LEFT, got.range.key);
        parser.onVoice(new VSLData(), new JSONObject("{\"data\":{\"direction\":\"up\"}}"));
        assertNull(got.range.key);
    }
}
