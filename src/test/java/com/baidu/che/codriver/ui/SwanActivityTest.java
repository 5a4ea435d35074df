package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.CacheDirectiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwanActivityTest {

    /** The full-screen card shows only a card kept for it (sticky CacheDirectiveEvent); without one it ends. */
    @Test
    public void withoutACachedCardTheScreenEnds() {
        EventBus.getDefault().removeStickyEvent(CacheDirectiveEvent.class);
        PresenterManager.getInstance().init();
        assertTrue(Robolectric.buildActivity(SwanActivity.class).setup().get().isFinishing());
    }
}
