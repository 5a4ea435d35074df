/*
 * Callback for delivered down packets and string status changes.
 */
package com.baidu.im.frame.outapp;

import com.baidu.im.frame.pb.ObjDownPacket;

public interface OutAppCallback {
	public void onDownPacket(ObjDownPacket.DownPacket obj);
	public void onStatusChanged(String state);
}
