/*
 * Builds an active-contacts query, serializes it, and hands it with the caller's callback to
 * ChannelSdk; the reply reaches the caller only through that callback.
 */
package com.baidu.imc.impl.im.protocol;

import com.baidu.im.frame.pb.ProQueryActiveContacts;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.im.sdk.ChannelSdk;
import com.baidu.im.sdk.IMessageResultCallback;

public class ActiveContactsProtocol {
	public static void queryActiveContacts(long lastQueryTime, int needReturnMsgsContactsNum, IMessageResultCallback callback) {
		// Construct request object
		ProQueryActiveContacts.QueryActiveContactsReq queryActiveContactsReq = new ProQueryActiveContacts.QueryActiveContactsReq();
		queryActiveContactsReq.setLastQueryTime(lastQueryTime);
		queryActiveContactsReq.setNeedReturnMsgsContactsNum(needReturnMsgsContactsNum);
		// Fixed at zero, so no caller of this method can ask for messages per contact.
		queryActiveContactsReq.setNeedReturnMsgsNum(0);
		
		// query active contacts
		BinaryMessage message = new BinaryMessage();
		// Uses the same service name as message sending, so only the method name tells the two
		// requests apart.
		message.setServiceName(ServiceNameEnum.IM_PLUS_MSG.getName());
		message.setMethodName(MethodNameEnum.QUERY_ACTIVE_CONTACTS.getName());
		message.setData(queryActiveContactsReq.toByteArray());
		
		ChannelSdk.send(message, callback);
	}
}
