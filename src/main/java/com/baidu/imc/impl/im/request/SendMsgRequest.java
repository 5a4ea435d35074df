/*
 * Wraps one OneMsg as a send request: each payload call serializes it into a SendMsgReq carried in
 * a BinaryMessage addressed to the IM plus message service.
 */
package com.baidu.imc.impl.im.request;

import com.baidu.im.frame.pb.ProSendMsg;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.imc.exception.InitializationException;
import com.baidu.imc.impl.im.protocol.MethodNameEnum;
import com.baidu.imc.impl.im.protocol.ServiceNameEnum;

public class SendMsgRequest extends BaseRequest  {

	private static final String TAG = "SendMsgRequest";
	
	private com.baidu.im.frame.pb.ObjOneMsg.OneMsg msg;

	@Override
	public Object getPayload() {
		return toBinaryMessage();
	}

	public SendMsgRequest(com.baidu.im.frame.pb.ObjOneMsg.OneMsg msg){
		// A null message is refused at construction, so serialization always has a message to set.
		if (null == msg) {
			throw new InitializationException();
		}
		this.msg = msg;
	}

	@Override
	public BinaryMessage toBinaryMessage() {
		ProSendMsg.SendMsgReq req = new ProSendMsg.SendMsgReq();
		req.setMsg(msg);

		BinaryMessage message = new BinaryMessage();
		// Service and method names route the message; data holds the serialized request.
		message.setServiceName(ServiceNameEnum.IM_PLUS_MSG.getName());
		message.setMethodName(MethodNameEnum.SEND.getName());
		message.setData(req.toByteArray());

		return message;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	
}
