package com.baidu.iov.aiapps.core.gamebox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.baidu.searchbox.process.ipc.delegate.IpcClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A mini game's install request reaches the main process and is taken when it names a package; the game box
 * starts nothing because the app's game-box keys (AppConfig) are blank.
 */
@RunWith(RobolectricTestRunner.class)
public class PkgNameIpcHandlerTest {

    @Test
    public void installRequestIsTakenOnlyWithAPackage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle request = new Bundle();
        assertFalse(IpcClient.call(app, PkgNameIpcHandler.class, request).resultData.getBoolean(PkgNameIpcHandler.KEY_RESULT));
        request.putString(PkgNameIpcHandler.KEY_PKG_NAME, "com.example.game");
        assertTrue(IpcClient.call(app, PkgNameIpcHandler.class, request).resultData.getBoolean(PkgNameIpcHandler.KEY_RESULT));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
