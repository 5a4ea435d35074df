package com.baidu.che.codriver.swan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwanBucketTest {

    /** Without the native V8 library a card is still created and takes a directive (its script runs nowhere). */
    @Test
    public void aCardIsCreatedAndTakesADirective() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwanBucket card = new SwanBucket.Build(activity).setScale(1f).setWidth(400).setHeight(300).create();
        card.setViewContainer(new FrameLayout(activity));
        card.onReceiveDirective("{\"payload\":{\"token\":\"t1\",\"content\":\"\"}}");
        assertEquals("t1", card.getToken());
    }
}
