/*
 * Operations for pushing packets, channel status and channel keys to a client; status and key take
 * an explicit target Messenger.
 */
package com.baidu.im.frame.outapp;

import android.os.Messenger;

import com.baidu.im.frame.pb.ObjDownPacket;

public interface OutAppSender {
	public void sendPacket(int seq, int appId, byte[] content);

	public void sendNetworkChange(byte[] channelStatus,Messenger messenger);

	public void sendChannelKey(byte[] channelKey,Messenger messenger);

	public void sendDownPacket(ObjDownPacket.DownPacket packet);
}
