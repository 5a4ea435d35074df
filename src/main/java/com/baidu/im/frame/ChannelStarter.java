package com.baidu.im.frame;

import android.os.RemoteException;

import com.baidu.im.frame.inapp.ChannelManager;
import com.baidu.im.frame.inapp.InAppChannelApi;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.inapp.ResultDispatcher;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.utils.LogUtil2;

/**
 * Sends a request's packet into the channel and has the dispatcher hand the answer with the same
 * sequence number back to the request. Without a channel (SDK not initialized) nothing is sent.
 */
public class ChannelStarter implements PacketSender {
    private final ChannelManager manager;
    private final InAppChannelApi channel;
    private final LoginTask task;
    private int seq;

    public ChannelStarter(ChannelManager manager, InAppChannelApi channel, LoginTask task) {
        this.manager = manager;
        this.channel = channel;
        this.task = task;
    }

    @Override
    public boolean send(UpPacket packet) {
        ResultDispatcher dispatcher = InAppManager.getInstance().getResultDispatcher();
        if (manager == null || channel == null || dispatcher == null) {
            return false;
        }
        seq = packet.getSeq();
        dispatcher.register(packet, task);
        try {
            channel.send(packet);
            return true;
        } catch (RemoteException e) {
            LogUtil2.e(task.getName(), "send failed: " + e.getMessage());
            dispatcher.unregister(seq);
            return false;
        }
    }

    @Override
    public void cancel() {
        ResultDispatcher dispatcher = InAppManager.getInstance().getResultDispatcher();
        if (dispatcher != null) {
            dispatcher.unregister(seq);
        }
    }
}
