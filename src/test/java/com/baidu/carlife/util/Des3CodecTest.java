package com.baidu.carlife.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Des3CodecTest {
    private static final String KEY = "0123456789abcdefghijklmn";

    @Test
    public void encodesToHexAndBack() throws Exception {
        String hex = Des3Codec.encode("car link 车机", KEY);
        assertEquals(hex.toLowerCase(), hex);
        assertNotEquals("car link 车机", hex);
        assertEquals("car link 车机", Des3Codec.decode(hex, KEY));
    }

    @Test
    public void wrongKeyDoesNotDecode() throws Exception {
        String hex = Des3Codec.encode("payload", KEY);
        assertThrows(Exception.class, () -> Des3Codec.decode(hex, "nmlkjihgfedcba9876543210"));
    }
}
