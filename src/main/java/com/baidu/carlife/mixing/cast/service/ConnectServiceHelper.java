package com.baidu.carlife.mixing.cast.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.mixing.aidl.IGaldeRaCastManager;

import java.util.List;

/**
 * Binds the phone vendor's cast service and hands its IGaldeRaCastManager binder to
 * CastServiceManager. The service is found by the interface's name as intent action.
 */
public final class ConnectServiceHelper {

    private static final String TAG = "ConnectServiceHelper";
    public static final String ACTION_CAST_SERVICE = IGaldeRaCastManager.class.getName();

    private static ServiceConnection connection;

    private ConnectServiceHelper() {
    }

    public static synchronized void bindGaldeRa(Context context) {
        if (connection != null || context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_CAST_SERVICE);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        ServiceInfo info = null;
        if (services != null) {
            for (ResolveInfo ri : services) {
                if (ri.serviceInfo != null && ri.serviceInfo.applicationInfo != null
                        && (ri.serviceInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    info = ri.serviceInfo;
                    break;
                }
            }
        }
        if (info == null) {
            LogUtil2.error(TAG, "bindGaldeRa: no cast service on this phone");
            return;
        }
        intent.setClassName(info.packageName, info.name);
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil2.debug(TAG, "cast service connected: " + name);
                CastServiceManager.getInstance().setRemote(IGaldeRaCastManager.Stub.asInterface(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil2.debug(TAG, "cast service disconnected: " + name);
                CastServiceManager.getInstance().onRemoteLost();
            }
        };
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            connection = conn;
        } else {
            LogUtil2.error(TAG, "bindGaldeRa: bindService failed");
        }
    }

    public static synchronized void unbindGaldeRa(Context context) {
        if (connection == null || context == null) {
            return;
        }
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            LogUtil2.error(TAG, e);
        }
        connection = null;
        CastServiceManager.getInstance().setRemote(null);
    }
}
