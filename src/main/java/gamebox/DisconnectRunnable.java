/*
 * Runnable that sends a "/disconnect" device request for one game, then has GameManager re-fetch
 * and re-cache that game's info.
 */
package gamebox;

import java.util.HashMap;
import java.util.Map;

/**
 * disconnect game runnable
 *
 */
public final class DisconnectRunnable implements Runnable {
    // game manager
    final GameManager manager;
    // target game
    final GameInfo game;

    // ctor
    public DisconnectRunnable(GameManager manager, GameInfo game) {
        this.manager = manager;
        this.game = game;
    }

    // do job
    @Override
    public final void run() {
        // The request carries only appId, which is the game's gid as a string. updateGame is
        // called only after sendDeviceRequest returns.
        Map<String, String> stringStringMap = new HashMap<String, String>();
        stringStringMap.put("appId", String.valueOf(game.gid));
        CloudPhoneLauncher launcher = CloudPhoneLauncher.getInstance(manager.appContext);
        DeviceInfo deiceInfo = game.deviceInfo;
        DeviceService.sendDeviceRequest(launcher.appContext, "/disconnect",
                deiceInfo, stringStringMap);
        manager.updateGame(game);
    }
}
