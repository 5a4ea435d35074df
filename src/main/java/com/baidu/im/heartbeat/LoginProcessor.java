/*
 * Sends a login request built from an account id and token, then reports the outcome to two
 * optional listeners. start checks the input, starts the timeout timer, wraps a LoginReq in a
 * CoreSession/Login up packet and hands it to the sender. The attempt then ends through onResponse
 * or onTimeout. A reply whose processed code is zero stores the session id, account, token and uid
 * on the in-app connection. The timer is stopped when the send fails or a response arrives, and a
 * timeout cancels the sender.
 */
package com.baidu.im.heartbeat;

import android.text.TextUtils;

import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.LoginListener;
import com.baidu.im.frame.LoginTask;
import com.baidu.im.frame.PacketSender;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.ResponseHandler;
import com.baidu.im.frame.TimeoutHandler;
import com.baidu.im.frame.CountDownTimer3;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.inapp.InAppStarter;
import com.baidu.im.frame.listener.OnTimeoutListener;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.pb.ProUserLogin.LoginReq;
import com.baidu.im.frame.utils.BizCodeProcessUtil;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.baidu.im.sdk.LoginMessage;
import com.google.protobuf.micro.ByteStringMicro;

/**
 * 登录鉴权的包处理器
 */
public class LoginProcessor implements LoginTask, ResponseHandler, TimeoutHandler {

    /**
     * 包处理器的名字
     */
    public static final String TAG = "UserLogin";

    /**
     * 登录消息对象
     */
    private LoginMessage loginMessage;

    /**
     * 发包的执行者
     */
    private PacketSender packetSender = new InAppStarter(this);

    /**
     * 外部的结果回调
     */
    private OnTimeoutListener resultCallback = null;

    /**
     * Optional. It receives onStart when start begins and onResult with the processor name, a
     * sequence number and the result.
     */
    private LoginListener loginListener = null;

    /**
     * 超时定时器
     */
    private CountDownTimer3 timeoutTimer = null;


    public LoginProcessor(LoginMessage loginMessage, PreferenceUtil2 preferenceUtil, OnTimeoutListener resultCallback, LoginListener loginListener) {
        super();
        this.loginMessage = loginMessage;
        this.resultCallback = resultCallback;
        this.loginListener = loginListener;
        // This processor is passed twice, so the timer can call back into onTimeout.
        this.timeoutTimer = new CountDownTimer3(this, this);
    }

    @Override
    public GameInfo start() {
        if (loginListener != null) {
            loginListener.onStart(getName());
        }

        // 发起登录
        GameInfo result;
        LogUtil2.logMainProgress("Login start, accountId=" + loginMessage.getAccountId());
        // The account id is checked before the token. An empty account gives PARAM_ERROR, even if
        // the token is empty too. An account with an empty token gives TOKEN_ERROR. In both cases
        // nothing is sent.
        if (!TextUtils.isEmpty(loginMessage.getAccountId()))
            if (!TextUtils.isEmpty(loginMessage.getToken())) {
                // The countdown starts before the packet is sent, and it is stopped below if send
                // returns false.
                timeoutTimer.startCountDown();
                LoginReq request = new LoginReq();
                request.setLoginName(loginMessage.getAccountId());
                request.setToken(loginMessage.getToken());
                // The channel key is read from the current in-app connection's channel info.
                request.setChannelKey(InAppManager.getInstance().getConnection().getChannelInfo().getChannelKey());

                UpPacket upPacket = new UpPacket();
                upPacket.setServiceName(ServiceNameEnum.CoreSession.name());
                upPacket.setMethodName(MethodNameEnum.Login.name());

                UpPacket reqPacket = ProtocolConverter
                        .buildUpPacket(ByteStringMicro.copyFrom(request.toByteArray()), upPacket);
                // SUCCESS here only means the packet was handed off. The real outcome arrives
                // later through onResponse or onTimeout.
                if (!packetSender.send(reqPacket)) {
                    timeoutTimer.stopCountDown();
                    result = new GameInfo(ProcessorCode.SERVER_ERROR);
                } else {
                    result = new GameInfo(ProcessorCode.SUCCESS);
                }
            } else {
                result = new GameInfo(ProcessorCode.TOKEN_ERROR);
            }
        else
            result = new GameInfo(ProcessorCode.PARAM_ERROR);

        // 登录启动过程出现出错，直接回调外部
        if (result.getCode() != ProcessorCode.SUCCESS) {
            // Only failures are reported here, with sequence 0. A successful start is reported
            // later from onResponse or onTimeout.
            if (loginListener != null) {
                loginListener.onResult(getName(), 0, result);
            }
            if (resultCallback != null) {
                resultCallback.onTimeout(result);
            }
        }

        return result;
    }

    @Override
    public GameInfo onResponse(DownPacket downPacket, UpPacket upPacket) {
        // Stops the countdown started in start before the reply is handled.
        timeoutTimer.stopCountDown();
        // A null downPacket leaves this as SERVER_ERROR and is reported with sequence 0.
        GameInfo result = new GameInfo(ProcessorCode.SERVER_ERROR);
        if (downPacket != null) {
            // 公共错误码处理
            ProcessorCode errCode = BizCodeProcessUtil.getProcessorCode(getName(), downPacket);
            // The session is saved only for code 0. Any other code is still wrapped in the result
            // and reported to both listeners.
            if (errCode.getCode() == 0) {
                InAppManager.getInstance().getConnection()
                        .saveSession(downPacket.getSessionId(), loginMessage.getAccountId(),
                                loginMessage.getToken(), downPacket.getUid());
                LogUtil2.logMainProgress("UserLogin success, sessionId=" + downPacket.getSessionId() + ", uid=" + downPacket.getUid());
            }
            result = new GameInfo(errCode);
        }

        if (loginListener != null) {
            loginListener.onResult(getName(), downPacket != null ? downPacket.getSeq() : 0, result);
        }
        if (resultCallback != null) {
            resultCallback.onTimeout(result);
        }
        return result;
    }

    @Override
    public void onTimeout() {
        // The pending send is cancelled first, then SEND_TIME_OUT is reported with sequence 0,
        // because no reply packet exists.
        packetSender.cancel();
        GameInfo result = new GameInfo(ProcessorCode.SEND_TIME_OUT);

        if (loginListener != null) {
            loginListener.onResult(getName(), 0, result);
        }
        if (resultCallback != null) {
            resultCallback.onTimeout(result);
        }
    }

    @Override
    public String getName() {
        // This name is passed to BizCodeProcessUtil and to every listener callback.
        return TAG;
    }

}
