package com.baidu.im.frame.inapp;

import android.os.RemoteException;

import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.outapp.NetworkLayer;
import com.baidu.im.frame.pb.ObjUpPacket;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.AppConfig;

import java.io.IOException;

/**
 * The app side of the channel: opens the network layer to the IM server (config.txt's ip and
 * port, see ConfigUtil2) on first need, hands packets from the server to the ResultDispatcher and
 * tells the session when the channel comes up or goes down.
 */
public class ChannelManager implements InAppChannelApi, NetworkStatusListener {
    private PreferenceUtil2 preferences;
    private NetworkLayer network;

    public void setPreferences(PreferenceUtil2 preferences) {
        this.preferences = preferences;
    }

    public InAppChannelApi getChannelApi() {
        return this;
    }

    @Override
    public synchronized void ensureConnected() {
        if (network == null) {
            AppConfig config = new AppConfig();
            config.init(InAppManager.getInstance().getContext());
            network = new NetworkLayer(config, preferences);
            network.setListeners(InAppManager.getInstance().getResultDispatcher(), this);
        }
        if (network.getChannelStatus() != NetworkChannelStatus.Connected) {
            network.connect();
        }
    }

    @Override
    public synchronized void disconnect() {
        if (network != null) {
            network.destroy();
            network = null;
        }
    }

    @Override
    public synchronized void reconnect() {
        if (network == null) {
            ensureConnected();
        } else {
            network.reconnect();
        }
    }

    @Override
    public void send(ObjUpPacket.UpPacket packet) throws RemoteException {
        NetworkLayer current = network;
        try {
            if (current == null) {
                throw new IOException("channel not open");
            }
            current.sendPacket(packet);
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void onNetworkStatusChanged(NetworkChannelStatus status) {
        InAppManager manager = InAppManager.getInstance();
        manager.setConnected(status == NetworkChannelStatus.Connected);
        if (manager.getConnection() != null) {
            manager.getConnection().setNetworkStatus(status);
        }
    }

    public void destroy() {
        disconnect();
    }
}
