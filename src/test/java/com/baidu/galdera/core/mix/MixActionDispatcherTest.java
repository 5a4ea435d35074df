package com.baidu.galdera.core.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.carlife.core.mix.RemoteActionProcessorProxy;
import com.baidu.carlife.core.mix.RemoteCastCallback;
import com.baidu.galdera.deeplink.DeepLinkUtil;
import com.baidu.mix.samsung.common.LauncherActionProcessor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The action dispatcher hands each action only to the processors registered for it. */
@RunWith(RobolectricTestRunner.class)
public class MixActionDispatcherTest {

    private final List<String> seen = new ArrayList<>();
    private final LauncherActionProcessor.ActionCallback callback =
            (action, params, intent) -> seen.add(action + " " + params);

    @After
    public void tearDown() {
        LauncherActionProcessor.getInstance().removeCallback(callback);
        MixActionDispatcher.getInstance().clearActionProcessors();
    }

    @Test
    public void deepLinkReachesTheRegisteredProcessorOnly() throws Exception {
        MixActionDispatcher dispatcher = MixActionDispatcher.getInstance();
        dispatcher.registerActionProcessor(LauncherActionProcessor.getInstance());
        dispatcher.registerActionProcessor(LauncherActionProcessor.getInstance()); // once only
        dispatcher.registerActionProcessor(new RemoteActionProcessorProxy());
        LauncherActionProcessor.getInstance().addCallback(callback);

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("galdera://open?action=galdera_other_notify_driving_status&params=%7B%22driving%22%3Atrue%7D"));
        DeepLinkUtil.handleDeepLink(link);
        assertEquals(1, seen.size());
        assertEquals("galdera_other_notify_driving_status {\"driving\":true}", seen.get(0));

        // An action no processor lists is answered with null and reaches nobody.
        assertNull(dispatcher.dispatchActionByName("galdera_unknown_action"));
        assertEquals(1, seen.size());
    }

    @Test
    public void remoteCallGetsTheProcessorsAnswer() throws Exception {
        MixActionDispatcher.getInstance().registerActionProcessor(LauncherActionProcessor.getInstance());
        LauncherActionProcessor.getInstance().addCallback(callback);
        Intent intent = new Intent("launcher_recv_music");
        intent.putExtra(MixConstants.ExtraKeys.PARAMS, "{\"song\":\"a\"}");

        Bundle answer = RemoteCastCallback.getInstance().invokeMethod(intent);
        assertNotNull(answer);
        assertEquals("launcher_recv_music {\"song\":\"a\"}", seen.get(0));

        // Params sent through dispatchActionWithKeyValue arrive as the JSON the processors parse.
        seen.clear();
        MixActionDispatcher.getInstance().dispatchActionWithKeyValue("launcher_recv_music", "on", true);
        String params = seen.get(0).substring("launcher_recv_music ".length());
        assertTrue(new JSONObject(params).getBoolean("on"));
    }
}
