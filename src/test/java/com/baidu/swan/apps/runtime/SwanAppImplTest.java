package com.baidu.swan.apps.runtime;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.baidu.swan.apps.util.callback.TypedCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Runtime events reach registered callbacks: inline on the main thread, posted when forced; removal stops them. */
@RunWith(RobolectricTestRunner.class)
public class SwanAppImplTest {

    @Test
    public void eventsReachCallbacksInlineOrPosted() {
        SwanAppImpl impl = SwanAppImpl.getInstance();
        List<String> got = new ArrayList<>();
        TypedCallback<SwanEvents.SwanEvent> callback = event -> got.add(event.id);
        impl.addEventCallback(callback);
        impl.sendEvent("inline");
        Bundle force = new Bundle();
        force.putBoolean("event_flag_force_post", true);
        impl.dispatchEvent("posted", force);
        assertEquals("[inline]", got.toString());
        ShadowLooper.idleMainLooper();
        assertEquals("[inline, posted]", got.toString());
        impl.removeEventCallback(callback);
        impl.sendEvent("after");
        assertEquals(2, got.size());
    }
}
