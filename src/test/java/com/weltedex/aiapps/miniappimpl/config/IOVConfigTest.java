package com.weltedex.aiapps.miniappimpl.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On this low-CPU head unit the mini-app host keeps statistics off and filters their debug schemes. */
@RunWith(RobolectricTestRunner.class)
public class IOVConfigTest {

    @Test
    public void statisticsAreOffAndOnlyTheirSchemesAreFiltered() {
        IOVConfig config = IOVConfigHolder.getIovConfig();
        assertSame(config, IOVConfigHolder.getIovConfig());
        assertFalse(config.ubcIsOpen());
        assertTrue(config.fileterSchemel("iovauto://swanAPI/openStatisticEvent?params={}"));
        assertTrue(config.fileterSchemel("iovauto://swanAPI/performancePanel"));
        assertFalse(config.fileterSchemel("iovauto://swanAPI/navigateTo"));
        assertFalse(config.fileterSchemel(null));
    }
}
