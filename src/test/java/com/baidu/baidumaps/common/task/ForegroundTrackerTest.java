package com.baidu.baidumaps.common.task;

import static org.junit.Assert.assertEquals;

import com.baidu.mapframework.app.AppLifecycleCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    @Test
    public void foregroundIsToldOnlyWhenTheFirstScreenStartsAgainAfterTheAppWentToTheBackground() {
        final StringBuilder told = new StringBuilder();
        ForegroundTracker tracker = new ForegroundTracker(new AppLifecycleCallbacks() {
            @Override
            public void onForeground() {
                told.append('F');
            }

            @Override
            public void onBackground() {
                told.append('B');
            }
        });
        tracker.onStarted();   // the app's first start: nothing
        tracker.onStarted();   // a second screen
        tracker.onStopped();
        assertEquals("", told.toString());
        tracker.onStopped();   // the last screen stops
        tracker.onStarted();
        tracker.onStarted();
        assertEquals("BF", told.toString());
    }
}
