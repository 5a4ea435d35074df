package com.baidu.location.indoor.mapversion.vdr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.location.indoor.mapversion.IndoorJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VdrJniBridgeTest {

    @Test
    public void vdrIsSupportedOnlyWithTheEngineLoaded() {
        assertFalse(VdrJniBridge.isVdrSupported());
        VdrJniBridge.startVdr();
        VdrJniBridge.sendPhaseData(1, new float[] {1f, 2f, 3f}, 20L);
        assertNull(VdrJniBridge.getPgoData());
        IndoorJni.loaded = true;
        try {
            assertTrue(VdrJniBridge.isVdrSupported());
        } finally {
            IndoorJni.loaded = false;
        }
    }
}
