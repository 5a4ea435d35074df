/*
 * Callback interface receiving each downstream packet the channel delivers.
 */
package com.baidu.im.frame.inapp;

import com.baidu.im.frame.pb.ObjDownPacket;

public interface DownPacketListener {
    public void onPacketReceived(ObjDownPacket.DownPacket packet);
}
