/*
 * Converts one IM message into a send request, serializes it, and passes it to ChannelSdk with the
 * caller's callback.
 */
package com.baidu.imc.impl.im.protocol;

import com.baidu.im.frame.pb.ProSendMsg;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.im.sdk.ChannelSdk;
import com.baidu.im.sdk.IMessageResultCallback;
import com.baidu.imc.impl.im.message.BDHiIMMessage;
import com.baidu.imc.impl.im.message.OneMsgConverter;

public class SendMessageProtocol {
	public static void sendMessage(final BDHiIMMessage msg, IMessageResultCallback callback) {
		// Returns silently on null input, so the callback is not called and the caller gets no
		// error.
		if (msg == null || callback == null) {
			return;
		}
		
		// Construct request object
		ProSendMsg.SendMsgReq sendMsgReq = new ProSendMsg.SendMsgReq();
		sendMsgReq.setMsg(OneMsgConverter.convertIMMessage(msg));
		
		// Send message
		BinaryMessage message = new BinaryMessage();
		message.setServiceName(ServiceNameEnum.IM_PLUS_MSG.getName());
		message.setMethodName(MethodNameEnum.SEND.getName());
		message.setData(sendMsgReq.toByteArray());
		
		ChannelSdk.send(message, callback);
	}
}
