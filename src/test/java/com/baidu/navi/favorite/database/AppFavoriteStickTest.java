package com.baidu.navi.favorite.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppFavoriteStickTest {
    @Test
    public void keepsStuckFavouritesAcrossReopen() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        AppFavoriteStick stick = new AppFavoriteStick();
        stick.create();
        assertTrue(stick.add("home"));
        assertTrue(stick.add("office"));
        assertTrue(stick.updateKey("office", "work"));
        assertTrue(stick.remove("home"));
        assertFalse(stick.remove("home"));
        stick.destory();

        stick.create();
        assertEquals(Arrays.asList("work"), stick.getAllKey());
        assertTrue(stick.isExist("work"));
        stick.destory();
    }
}
