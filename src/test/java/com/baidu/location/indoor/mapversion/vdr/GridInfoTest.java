package com.baidu.location.indoor.mapversion.vdr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridInfoTest {
    @Test
    public void aPointSnapsToItsRoadDataCell() {
        GridInfo grid = new GridInfo(116.40456, 39.91234);
        assertEquals("39912_116404_100", grid.getKeyWithSize());
        assertEquals(39.912, grid.getLat(), 1e-9);
        assertEquals(116.404, grid.getLng(), 1e-9);
        assertEquals(grid.getKey(), new GridInfo(116.40499, 39.91299).getKey());
    }
}
