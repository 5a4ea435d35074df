package cn.zenrevik.autosdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void savedEntryLoadsUntilItsTimeRunsOut() {
        CacheManager cache = CacheManager.getInstance();
        assertNull(cache.load("lists", "page-1"));
        assertTrue(cache.isExpired("lists", "page-1"));

        cache.save("lists", 2, 3600, "page-1", new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, cache.load("lists", "page-1"));
        assertFalse(cache.isExpired("lists", "page-1"));

        cache.save("lists", -1, 60, "page-1", new byte[]{4});
        assertArrayEquals(new byte[]{4}, cache.load("lists", "page-1"));
        assertTrue(cache.isExpired("lists", "page-1"));
    }
}
