package com.baidu.swan.apps.upgrade;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    @Test
    public void aNewerCoreMarksAnUpgradeAndAnOlderOneLeavesTheState() {
        UpgradeManager.handleUpgrade(0, 5);
        assertEquals(UpgradeManager.STATE_INSTALLED, UpgradeManager.getUpgradeState());
        UpgradeManager.handleUpgrade(3, 5);
        assertEquals(UpgradeManager.STATE_UPGRADING, UpgradeManager.getUpgradeState());
        UpgradeManager.handleUpgrade(5, 3);
        assertEquals(UpgradeManager.STATE_UPGRADING, UpgradeManager.getUpgradeState());
    }
}
