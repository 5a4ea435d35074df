package com.baidu.galdera.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.galdera.core.common.callback.GalderaListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class CommonMsgTransmitTest {

    private GalderaListener before;

    @Before
    public void keep() {
        before = ReflectionHelpers.getField(CommonMsgTransmit.getInstance(), "coreCallback");
    }

    @After
    public void restore() {
        CommonMsgTransmit.getInstance().setCoreCallback(before);
    }

    /** A music info update reaches the music card with its song id, list length and mode in their places. */
    @Test
    public void musicInfoGoesToTheCardWithItsSongId() {
        Object[][] card = new Object[1][];
        CommonMsgTransmit.getInstance().setCoreCallback((GalderaListener) Proxy.newProxyInstance(
                GalderaListener.class.getClassLoader(), new Class<?>[]{GalderaListener.class}, (proxy, method, args) -> {
                    if ("showNavigationCard".equals(method.getName())) {
                        card[0] = args;
                    }
                    return null;
                }));
        CommonMsgTransmit.getInstance().sendMusicInfo("{\"source\":\"http://m/1.mp3\",\"song\":\"Song\",\"artist\":\"A\","
                + "\"album\":\"B\",\"duration\":215000,\"playlistNum\":12,\"songId\":\"s42\",\"mode\":2}", null);

        assertNotNull(card[0]);
        assertEquals("Song", card[0][1]);
        assertEquals(215000, card[0][6]);
        assertEquals(12, card[0][7]);
        assertEquals("s42", card[0][8]);
        assertEquals(2, card[0][9]);
    }
}
