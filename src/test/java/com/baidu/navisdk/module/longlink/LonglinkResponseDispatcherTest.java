package com.baidu.navisdk.module.longlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Long-link answers reach every key registered for the module, on the main thread; a removed key hears nothing. */
@RunWith(RobolectricTestRunner.class)
public class LonglinkResponseDispatcherTest {
    @Test
    public void answersGoToTheModulesKeysUntilRemoved() {
        final List<String> heard = new ArrayList<>();
        LonglinkResponseCallback callback = new LonglinkResponseCallback() {
            public void onSuccess(String module, int msgID, boolean push, String response) {
                heard.add("ok " + module + " " + msgID + " " + response);
            }

            public void onFail(String module, int msgID, boolean push, String response) {
                heard.add("fail " + module + " " + msgID);
            }
        };
        LonglinkResponseDispatcher dispatcher = new LonglinkResponseDispatcher();
        JNILonglinkControl.ModuleKey share = new JNILonglinkControl.ModuleKey(3, "share");
        JNILonglinkControl.ModuleKey team = new JNILonglinkControl.ModuleKey(3, "team");
        dispatcher.addResponseCallback(share, callback);
        dispatcher.addResponseCallback(team, callback);
        dispatcher.addResponseCallback(new JNILonglinkControl.ModuleKey(4, "other"), callback);

        dispatcher.dispatchLonglinkResponse(true, 3, 7, false, "{}");
        dispatcher.removeResponseCallback(team);
        dispatcher.dispatchLonglinkResponse(false, 3, 8, true, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ok share 7 {}, fail share 8]", heard.toString());
        dispatcher.removeResponseCallback(share);
        assertTrue(dispatcher.isModuleKeysEmpty(3));
    }
}
