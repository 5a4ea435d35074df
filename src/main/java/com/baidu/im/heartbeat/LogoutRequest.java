package com.baidu.im.heartbeat;

import com.baidu.im.frame.CountDownTimer3;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.LoginTask;
import com.baidu.im.frame.PacketSender;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.inapp.InAppStarter;
import com.baidu.im.frame.listener.OnRetryListener;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.pb.ProUserLogout.LogoutReq;
import com.baidu.im.frame.utils.BizCodeProcessUtil;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.google.protobuf.micro.ByteStringMicro;

/** Sends the session's logout; the answer (or a failed send, or the timeout) goes to the listener. */
public class LogoutRequest implements LoginTask {
    public static final String TAG = "UserLogout";
    private final OnRetryListener listener;
    private final PacketSender sender = new InAppStarter(this);
    private final CountDownTimer3 timer = new CountDownTimer3(this, this);

    public LogoutRequest(PreferenceUtil2 preferences, OnRetryListener listener) {
        this.listener = listener;
    }

    public GameInfo send() {
        return start();
    }

    @Override
    public GameInfo start() {
        UpPacket head = new UpPacket();
        head.setServiceName(ServiceNameEnum.CoreSession.name());
        head.setMethodName(MethodNameEnum.Logout.name());
        head.setSessionId(InAppManager.getInstance().getConnection().getSessionInfo().getSessionId());
        timer.startCountDown();
        UpPacket packet = ProtocolConverter.buildUpPacket(ByteStringMicro.copyFrom(new LogoutReq().toByteArray()), head);
        if (sender.send(packet)) {
            return new GameInfo(ProcessorCode.SUCCESS);
        }
        timer.stopCountDown();
        GameInfo result = new GameInfo(ProcessorCode.SERVER_ERROR);
        listener.onRetry(result);
        return result;
    }

    @Override
    public GameInfo onResponse(DownPacket response, UpPacket request) {
        timer.stopCountDown();
        GameInfo result = new GameInfo(BizCodeProcessUtil.getProcessorCode(TAG, response));
        listener.onRetry(result);
        return result;
    }

    @Override
    public void onTimeout() {
        sender.cancel();
        listener.onRetry(new GameInfo(ProcessorCode.SEND_TIME_OUT));
    }

    @Override
    public String getName() {
        return TAG;
    }
}
