package com.baidu.platform.comapi.msgcenter;

/**
 * 
 *	消息类别
 * 
 */
public class MessageType {
	
	/**
	 * 错误消息
	 */
	public static final int MSGCENTER_ERROR = 0;
	
	/**
	 * 获取到账号token
	 */
	public static final int MSGCENTER_TOKEN = 1;
	
	/** 
	 * 消息中心注册回调消息类别
	 */
	public static final int MSGCENTER_REGIST = 2;
}
