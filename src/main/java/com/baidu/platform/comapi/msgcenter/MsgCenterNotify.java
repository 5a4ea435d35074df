/*
 * Holds one listener and turns engine messages, delivered by MessageCenter's handler, into
 * onGetToken callbacks.
 */
package com.baidu.platform.comapi.msgcenter;

import android.os.Message;

class MsgCenterNotify {

	private MsgCenterListener mListener;
	private MessageCenter msgCenter;
	public MsgCenterNotify() {
		mListener = null;
		msgCenter = null;
	}
	void setMsgCenter(MessageCenter msgCenter){
		this.msgCenter = msgCenter;
	}
	void cleanMsgCenter(){
		msgCenter = null;
	}
	/**
	 * Registering replaces any earlier listener, since there is only one slot.
	 */
	void registMsgListener(MsgCenterListener l) {
		this.mListener = l;
	}

	void removeMsgListener() {
		mListener = null;
	}


	/**
	 * 事件通知
	 * 
	 * @param msg
	 *            消息，arg1为消息类别
	 */
	public void eventNotify(Message msg) {
		if(msg.what != 525){
			return;
		}
		if (mListener == null)
			return;
		switch (msg.arg1) {
		case MessageType.MSGCENTER_REGIST: {
			mListener
					.onGetToken(null,msg.arg1);
		}
			break;
		case MessageType.MSGCENTER_TOKEN: {
			// Only the token event carries a value, read back from the engine through
			// MessageCenter; registration and error events pass null with the event type in arg1.
			String token = msgCenter.getAccessToken();
			mListener
					.onGetToken(token,msg.arg1);
		}
			break;
		case MessageType.MSGCENTER_ERROR:
			mListener
			.onGetToken(null,msg.arg1);
			break;
		default:
			break;
		}
	}
}
