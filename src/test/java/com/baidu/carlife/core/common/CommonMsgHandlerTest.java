package com.baidu.carlife.core.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonMsgHandlerTest {

    /** The head unit tells of no display first: the handler waits for one instead of failing. */
    @Test
    public void aMissingDisplayLeavesTheHandlerWaiting() {
        CommonMsgHandler handler = new CommonMsgHandler();

        handler.onDisplayReady(null);

        assertEquals(2, handler.getVehicleState());
    }
}
