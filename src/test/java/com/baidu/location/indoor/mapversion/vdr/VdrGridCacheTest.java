package com.baidu.location.indoor.mapversion.vdr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VdrGridCacheTest {

    @Test
    public void aCellsRoadDataIsKeptUntilTheGridSizeChanges() {
        VdrGridCache cache = VdrGridCache.getInstance();
        GridInfo cell = new GridInfo(116.40456, 39.91234);
        byte[] data = {1, 2, 3, 4};
        cache.saveGrid(cell, data, false);
        cache.saveGrid(cell, new byte[] {9}, false);
        assertArrayEquals(data, cache.loadGrid(cell, false));
        assertNull(cache.loadGrid(cell, true));

        LocationConfig.getInstance().gridSize = 50;
        cache.deleteExpired();
        LocationConfig.getInstance().gridSize = 100;
        assertNull(cache.loadGrid(cell, false));
    }
}
