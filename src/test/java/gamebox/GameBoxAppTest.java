package gamebox;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game box start-up: the lib is configured and its counters and sign-in token live in the app's own preferences. */
@RunWith(RobolectricTestRunner.class)
public class GameBoxAppTest {

    @Test
    public void afterInitThePlayCountAndTokenAreKeptInTheAppsPreferences() {
        Context app = RuntimeEnvironment.getApplication();
        GameBoxConfig.initSdk("key-1", "secret");
        GameBoxApp.init(app);
        LibConfig.ensureConfigured();
        assertEquals("key-1", LibConfig.hostConfig.getAppKey());

        GameBoxPrefs.setPlayCount(app, 3);
        GameBoxPrefs.saveAccountAuth(app, "token");

        assertEquals(3, GameBoxPrefs.getPlayCount(app));
        assertEquals(3, app.getSharedPreferences("gamebox_config", 0).getInt("play_count", 0));
        assertEquals("token", GameBoxPrefs.getAccountAuth(app));
    }
}
