/*
 * Sends one binary message through the in-app packet sender and reports the outcome to both the
 * login listener and the ack callback. start builds the header packet, starts the countdown and
 * sends. An immediate failure is reported at once; after a successful send, reporting waits for
 * either onResponse or onTimeout. onResponse stops the timer and reports the server's business
 * code and data. onTimeout cancels the sender and reports a send timeout.
 */
package com.baidu.im.message.send;

import android.text.TextUtils;

import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.inapp.InAppStarter;
import com.baidu.im.frame.LoginListener;
import com.baidu.im.frame.LoginTask;
import com.baidu.im.frame.PacketSender;
import com.baidu.im.frame.ResponseHandler;
import com.baidu.im.frame.TimeoutHandler;
import com.baidu.im.frame.CountDownTimer3;
import com.baidu.im.frame.listener.OnAckListener;
import com.baidu.im.frame.pb.ObjDownPacket;
import com.baidu.im.frame.pb.ObjUpPacket;
import com.baidu.im.frame.utils.BizCodeProcessUtil;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.im.sdk.BinaryMessage;
import com.google.protobuf.micro.ByteStringMicro;

/**
 * 发消息逻辑过程
 */
public class SendMessageProcessor implements LoginTask, ResponseHandler, TimeoutHandler {

	/** 处理过程的标签 */
	public static final String TAG = "SendMessage";
	private BinaryMessage message = null;
	private String sessionId = null;
	private PacketSender processor = new InAppStarter(this);
	private OnAckListener callback = null;
	private LoginListener messageListener = null;
	private CountDownTimer3 countDownTimer = null;

	/**
	 * 构造一个Send消息处理
	 */
	public SendMessageProcessor(BinaryMessage message, String sessionId,
			PreferenceUtil2 config, OnAckListener callback,
			LoginListener messageListener) {
		this.message = message;
		this.sessionId = sessionId;
		this.callback = callback;
		this.messageListener = messageListener;
		countDownTimer = new CountDownTimer3(this, this);
	}

	@Override
	public GameInfo start() {
		GameInfo result = null;

		if (messageListener != null) {
			messageListener.onStart(getName());
		}

		ObjUpPacket.UpPacket upPacket = new ObjUpPacket.UpPacket();// 前置数据包对象
		// 如果指定了服务名和方法名则用指定的，否则用默认外部SDK服务名和方法名
		if (!TextUtils.isEmpty(message.getServiceName())
				&& !TextUtils.isEmpty(message.getMethodName())) {
			upPacket.setServiceName(message.getServiceName());
			upPacket.setMethodName(message.getMethodName());
		} else {
			upPacket.setServiceName(ProtocolConverter.ServiceNameEnum.CoreMsg.name());
			upPacket.setMethodName(ProtocolConverter.MethodNameEnum.SendData.name());
		}

		// Without a session id, nothing is sent and no timer starts, so NO_SESSION_ID_FAILURE is
		// reported right away below.
		if (!TextUtils.isEmpty(sessionId)) {
			upPacket.setSessionId(sessionId);
			countDownTimer.startCountDown();// 开始计时，超时后会触发onTimeout
			// The message bytes are copied into a ByteStringMicro and combined with the prepared
			// header packet, with fixed flag values.
			ObjUpPacket.UpPacket sendPacket = ProtocolConverter.buildUpPacket(
					ByteStringMicro.copyFrom(message.getData()), true, false,
					false, upPacket);// new packet
			if (processor.send(sendPacket)) {
				result = new GameInfo(ProcessorCode.SUCCESS);
			} else {
				// A rejected send stops the timer, so onTimeout does not report a second result
				// after SERVER_ERROR.
				countDownTimer.stopCountDown();
				result = new GameInfo(ProcessorCode.SERVER_ERROR);
			}
		} else {
			LogUtil2.logMainProgress("Send message error. Can not get seesionId.");
			result = new GameInfo(ProcessorCode.NO_SESSION_ID_FAILURE);
		}

		// Only failures are reported here, with sequence 0; on success the listener and callback
		// hear from onResponse or onTimeout instead.
		if (result.getCode() != ProcessorCode.SUCCESS) {
			if (messageListener != null) {
				messageListener.onResult(getName(), 0, result);
			}
			if (callback != null) {
				callback.onAck(result);
			}
		}
		return result;
	}

	@Override
	public GameInfo onResponse(ObjDownPacket.DownPacket downPacket, ObjUpPacket.UpPacket upPacket) {

		/** 停止计时 */
		countDownTimer.stopCountDown();
		GameInfo result = null;
		// A null down packet counts as a server error with sequence 0. Otherwise the business code
		// is read from the packet and returned with its business data bytes.
		if (null != downPacket) {
			LogUtil2.logMainProgress("Send message callback is called");
			int bizCode = BizCodeProcessUtil.getBizCode(getName(), downPacket);
			result = new GameInfo(bizCode, downPacket.getBizPackage()
					.getBizData().toByteArray());
		} else {
			result = new GameInfo(ProcessorCode.SERVER_ERROR);
		}
        
		if (messageListener != null) {
			messageListener.onResult(getName(), null != downPacket ? downPacket
					.getSeq() : 0, result);
		}

		if (callback != null) {
			callback.onAck(result);
		}
		return result;
	}

	/**
	 * 发送消息超时处理
	 */
	@Override
	public void onTimeout() {
		// The pending send is cancelled before SEND_TIME_OUT is reported with sequence 0.
		processor.cancel();
		final GameInfo result = new GameInfo(ProcessorCode.SEND_TIME_OUT);
		if (messageListener != null) {
			messageListener.onResult(getName(), 0, result);
		}
		if (callback != null) {
			callback.onAck(result);
		}

	}

	@Override
	public String getName() {
		return TAG;
	}

}
