package com.baidu.galdera.thirdpart.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {
    @Test
    public void anEighteenDigitIdIsKeptWhole() {
        PushPayload a = new PushPayload("{\"id\":123456789012345678,\"c\":\"a\"}");
        assertEquals(123456789012345678L, a.getMessageId());
        assertNotEquals(a, new PushPayload("{\"id\":" + (123456789012345678L + (1L << 32)) + "}"));
    }
}
