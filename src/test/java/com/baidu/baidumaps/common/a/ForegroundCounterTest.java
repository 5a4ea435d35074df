package com.baidu.baidumaps.common.a;

import static org.junit.Assert.assertEquals;

import com.baidu.mapframework.app.AppLifecycleCallbacks;

import org.junit.Test;

public class ForegroundCounterTest {
    @Test
    public void backgroundWhenTheLastHolderLeavesForegroundWhenOneComesBack() {
        StringBuilder seen = new StringBuilder();
        ForegroundCounter c = new ForegroundCounter(new AppLifecycleCallbacks() {
            @Override public void onForeground() { seen.append('F'); }
            @Override public void onBackground() { seen.append('B'); }
        });
        c.acquire();
        c.acquire();
        c.release();
        assertEquals("", seen.toString());
        c.release();
        c.acquire();
        assertEquals("BF", seen.toString());
    }
}
