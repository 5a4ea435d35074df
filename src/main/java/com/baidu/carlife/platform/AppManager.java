package com.baidu.carlife.platform;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.platform.communication.CLPackage;
import com.baidu.carlife.platform.communication.PlatformSocketServer;
import com.baidu.carlife.platform.communication.SocketConnection;

/**
 * The music apps on the phone connected to the platform socket server, by package name: an app is connected while
 * the server holds its connection (registered when the server accepts it after the handshake); it is disconnected,
 * and its connection closed, on request or when that connection ends.
 */
public class AppManager implements PlatformSocketServer.AcceptedClientListener {
    private static final String TAG = "ThirdMusic_CL";
    private static final AppManager INSTANCE = new AppManager();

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
    }

    /** The connected app's connection; null when the app is not connected. */
    public SocketConnection getConnection(String packageName) {
        return PlatformSocketServer.getInstance().getConnection(packageName);
    }

    public void disconnectApp(String packageName) {
        SocketConnection connection = PlatformSocketServer.getInstance().removeConnection(packageName);
        if (connection != null) {
            connection.destroy();
        }
    }
}
