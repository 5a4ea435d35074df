package com.baidu.baidumaps.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityCodeCheckerTest {

    @Test
    public void onlyTheSpecialCodesAndTheCodesFrom9000AreSupported() {
        CityCodeChecker checker = CityCodeChecker.getInstance();
        assertTrue(checker.isSupportedCity(0, 0, 2909));
        assertTrue(checker.isSupportedCity(0, 0, 2934));
        assertFalse(checker.isSupportedCity(0, 0, 2935));
        assertFalse(checker.isSupportedCity(0, 0, 8999));
        assertTrue(checker.isSupportedCity(0, 0, 9000));
        // no code given: the map engine's city at the point decides (Beijing, 131)
        assertFalse(checker.isSupportedCity(12958160.7, 4825907.2, 0));
        assertEquals("{\"src_from\":\"mainpg_search\"}", checker.buildSourceParam("mainpg_search"));
    }
}
