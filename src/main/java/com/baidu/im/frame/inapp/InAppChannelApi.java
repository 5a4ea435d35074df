/*
 * Channel contract for connecting, disconnecting, reconnecting and sending upstream packets, where
 * every call can throw RemoteException.
 */
package com.baidu.im.frame.inapp;

import android.os.RemoteException;

import com.baidu.im.frame.pb.ObjUpPacket;

public interface InAppChannelApi {
    public void ensureConnected()  throws RemoteException;
    public void disconnect() throws RemoteException;
    public void reconnect() throws RemoteException;

    public void send(ObjUpPacket.UpPacket p) throws RemoteException;
}
