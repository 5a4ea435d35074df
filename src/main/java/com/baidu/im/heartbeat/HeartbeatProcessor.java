/*
 * Builds one heartbeat request carrying the app's foreground state, session id, app id and channel
 * key, and sends it through an InAppStarter transport. A countdown timer is started before
 * sending, so exactly one of three outcomes follows: an immediate send failure, a server response
 * in onResponse, or onTimeout. Each outcome is reported to the optional LoginListener and
 * OnErrorListener under the name "Heartbeat". A successful response also records the heartbeat
 * time, the server clock offset and clears the connection's heartbeat-failed flag.
 */
package com.baidu.im.heartbeat;

import android.os.SystemClock;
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
import com.baidu.im.frame.listener.OnErrorListener;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.pb.ProHeartbeat.HeartbeatInfo;
import com.baidu.im.frame.pb.ProHeartbeat.HeartbeatReq;
import com.baidu.im.frame.pb.ProHeartbeat.HeartbeatResp;
import com.baidu.im.frame.utils.AppStateUtil2;
import com.baidu.im.frame.utils.BizCodeProcessUtil;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceHolder;
import com.baidu.im.frame.utils.PreferenceKey;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

/**
 * Sends a heartbeat to the server and handles its response or timeout.
 */
public class HeartbeatProcessor implements LoginTask, ResponseHandler, TimeoutHandler {
    /**
     * Also returned by getName, so it is the name under which results are reported and business
     * codes are looked up.
     */
    public static final String TAG = "Heartbeat";
    private PacketSender transport = new InAppStarter(this);
    private OnErrorListener callback = null;
    private LoginListener listener = null;
    private boolean encrypted = false;
    /**
     * Bounds how long start waits for a reply; stopped by a send failure or by any response.
     */
    private CountDownTimer3 countDownTimer = null;

    public HeartbeatProcessor(PreferenceUtil2 helper, OnErrorListener callback, LoginListener listener,
                              boolean encrypted) {
        // This object is passed in both argument positions, so the timer can reach the response
        // and timeout handling here.
        this.countDownTimer = new CountDownTimer3(this, this);
        this.callback = callback;
        this.listener = listener;
        this.encrypted = encrypted;
    }

    @Override
    public GameInfo start() {
        if (listener != null) {
            listener.onStart(getName());
        }
        HeartbeatReq req = new HeartbeatReq();
        HeartbeatInfo info = new HeartbeatInfo();
        // The request carries a background flag, which is the inverse of foreground: a foreground
        // app sends background=false.
        boolean forego = AppStateUtil2.isAppInForeground(InAppManager.getInstance().getContext());
        info.setBackground(!forego);
        //通用Head信息
        UpPacket headPkg = new UpPacket();
        headPkg.setServiceName(ServiceNameEnum.CoreSession.name());
        headPkg.setMethodName(ProtocolConverter.MethodNameEnum.Heartbeat.name());
        String sessionId = InAppManager.getInstance().getConnection().getSessionInfo().getSessionId();
        // With no session id, neither the packet head nor the heartbeat info gets one, and the
        // request is still sent.
        if (!TextUtils.isEmpty(sessionId)) {
            headPkg.setSessionId(sessionId);
            info.setSessionId(sessionId);
        }
        info.setAppId(InAppManager.getInstance().getConnection().getAppInfo().getAppId());
        req.addInfo(info);
        req.setChannelKey(InAppManager.getInstance().getConnection().getChannelInfo().getChannelKey());
        UpPacket bizPkg = ProtocolConverter.buildUpPacket(ByteStringMicro.copyFrom(req.toByteArray()),
                !encrypted, headPkg);
        GameInfo res = null;
        // The timer starts before send so that a reply arriving during send still finds it running
        // and can stop it.
        countDownTimer.startCountDown();
        boolean isSuccess = transport.send(bizPkg);
        if (isSuccess) {
            res = new GameInfo(ProcessorCode.SUCCESS);
        } else {
            // A failed send gets no response, so the timer is stopped here to keep onTimeout from
            // reporting the same failure again.
            countDownTimer.stopCountDown();
            res = new GameInfo(ProcessorCode.SERVER_ERROR);
        }
        // Only failures are reported from start; a successful send is reported later by onResponse
        // or onTimeout.
        if (res.getCode() != ProcessorCode.SUCCESS) {
            if (listener != null) {
                listener.onResult(getName(), 0, res);
            }
            if (callback != null) {
                callback.onError(res);
            }
        }
        return res;
    }

    @Override
    public GameInfo onResponse(DownPacket res, UpPacket req) {
        InAppManager.getInstance().markActivity();
        countDownTimer.stopCountDown();
        // Uses elapsedRealtime, a monotonic clock that keeps counting during sleep and is
        // unaffected by wall-clock changes.
        PreferenceHolder.getInstance().getPreferences().putLong(PreferenceKey.lastHeartbeatTime, SystemClock
                .elapsedRealtime());
        // The result code comes from the packet, so a body that fails to parse below only skips
        // the clock update.
        ProcessorCode code = BizCodeProcessUtil.getProcessorCode(getName(), res);
        HeartbeatResp resp = new HeartbeatResp();
        try {
            resp.mergeFrom(res.getBizPackage().getBizData().toByteArray());
            if (resp.hasTimestamp()) {
                LogUtil2.d(TAG, "rsp time is ture" + resp.getTimestamp() + ":" + (resp.getTimestamp() - System
                        .currentTimeMillis()));
                // Offset is server time minus local time: a server timestamp of 1000 against a
                // local 900 stores 100.
                InAppManager.getInstance().setTimeDelta(resp.getTimestamp() - System.currentTimeMillis());
            }

        } catch (InvalidProtocolBufferMicroException e) {
            e.printStackTrace();
        }
        if (code == ProcessorCode.SUCCESS) {
            // Only a success clears the flag; other codes leave it as it was.
            InAppManager.getInstance().getConnection().setHeartbeatFailed(false);
        }
        GameInfo rs = new GameInfo(code);
        if (listener != null) {
            listener.onResult(getName(), res != null ? res.getSeq() : 0, rs);
        }
        if (callback != null) {
            callback.onError(rs);
        }
        return rs;
    }

    @Override
    public void onTimeout() {
        // The pending send is cancelled first, so a late reply does not follow the timeout report.
        transport.cancel();
        if (listener != null) {
            listener.onResult(getName(), 0, new GameInfo(ProcessorCode.SEND_TIME_OUT));
        }
        if (callback != null) {
            callback.onError(new GameInfo(ProcessorCode.SEND_TIME_OUT));
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
