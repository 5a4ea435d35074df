package com.baidu.che.codriver;

import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviServiceHolderTest {

    @Test
    public void theSameSurfaceGivenAgainStaysUsable() {
        NaviServiceHolder holder = new NaviServiceHolder();
        holder.init(RuntimeEnvironment.getApplication());
        Surface surface = new Surface(new SurfaceTexture(0));
        holder.initVirtualDisplay(surface, 640, 360, 160);
        holder.initVirtualDisplay(surface, 640, 360, 160); // e.g. surfaceChanged again
        assertTrue(surface.isValid());
    }
}
