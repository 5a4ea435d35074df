/*
 * Lighter bound service that creates an IGalderaCoDriverServiceImpl and registers it with
 * GalderaCustomManager as the command sender. It returns that binder to every client. Unlike
 * CoDriverService, it never enters the foreground and does not handle start commands.
 */
package com.baidu.che.codriver.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaCoDriverService extends Service {
    private static final String TAG = "[sdk_server] GalderaCoDriverService";
    private IGalderaCoDriverServiceImpl mServiceImpl;

    @Override
    public void onCreate() {
        super.onCreate();
        GalderaLogUtil.d(TAG, "onCreate");
        mServiceImpl = new IGalderaCoDriverServiceImpl();
        GalderaCustomManager.getInstance().setCommandSender(mServiceImpl);
    }

    @Override
    public IBinder onBind(Intent intent) {
        GalderaLogUtil.d(TAG, "onBind");
        return mServiceImpl;
    }
}
