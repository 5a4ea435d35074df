package com.baidu.searchbox.player.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The player's service process, named to the crash handler when it is installed with a service.
 */
public class BDRemotePlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
