package com.baidu.carlife.platform;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.platform.communication.CLPackage;
import com.baidu.carlife.platform.communication.PlatformSocketServer;
import com.baidu.carlife.platform.communication.SocketConnection;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The music apps on the phone connected to the platform socket server, by package name: an app joins the set when
 * the server accepts it after the handshake, and leaves it when it is disconnected or its connection ends (which
 * also closes the connection).
 */
public class AppManager implements PlatformSocketServer.AcceptedClientListener {
    private static final String TAG = "ThirdMusic_CL";
    private static final AppManager INSTANCE = new AppManager();
    private final Set<String> connected = ConcurrentHashMap.newKeySet();

    private AppManager() {
        PlatformSocketServer.getInstance().setListener(this);
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClientAccepted(final String clientName) {
        SocketConnection connection = PlatformSocketServer.getInstance().getConnection(clientName);
        if (connection == null) {
            return;
        }
        connection.setListener(new SocketConnection.ConnectionListener() {
            @Override
            public void onThreadQuit(Thread th, Exception e) {
                LogUtil2.debug(TAG, "connection of " + clientName + " ended");
                disconnectApp(clientName);
            }

            @Override
            public CLPackage onReveive(CLPackage pkg) {
                return pkg;
            }
        });
        connected.add(clientName);
    }

    public boolean isConnected(String packageName) {
        return packageName != null && connected.contains(packageName);
    }

    /** The connected app's connection; null when the app is not connected. */
    public SocketConnection getConnection(String packageName) {
        return isConnected(packageName) ? PlatformSocketServer.getInstance().getConnection(packageName) : null;
    }

    public void disconnectApp(String packageName) {
        if (packageName == null) {
            return;
        }
        connected.remove(packageName);
        SocketConnection connection = PlatformSocketServer.getInstance().removeConnection(packageName);
        if (connection != null) {
            connection.destroy();
        }
    }
}
