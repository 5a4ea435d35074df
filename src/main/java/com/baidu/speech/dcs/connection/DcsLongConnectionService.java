/*
 * Maintains one process-wide socket connection to a configured server over TLS or plain TCP, with
 * frames of a 4-byte length, a 1-byte type and a body. startLcService creates the singleton and
 * calls onStartCommand, which through connectSocket starts ConnectSocketThread; that loop opens
 * the socket, queues the connect control frame, starts a single ReadThread and schedules
 * heartbeats every 30 seconds. ReadThread parses incoming frames, updates mSocketConnectStatus on
 * control replies and heartbeat replies, and on hard errors or a 38-second heartbeat gap releases
 * the socket so the connect loop reopens it. The static connect and disConnect entry points share
 * userLc and the request ids with both loops, and mUserDisconnect stops automatic reconnection
 * after a user disconnect. Results reach one listener as "lc.connect.status", "lc.error",
 * "lc.data" and "lc.wk.update" events.
 */
package com.baidu.speech.dcs.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.speech.asr.WakeupHotfixStateManager;
import com.baidu.che.codriver.util.LogUtil;
import com.baidu.speech.utils.Policy;
import com.baidu.speech.utils.UpdateUtil;
import com.baidu.speech.utils.quic.QuicEngine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a singleton held in mLConnectionService. Most fields are volatile because the connect
 * loop, the read loop, several executors and outside callers all read and write them without a
 * common lock.
 */
public class DcsLongConnectionService {

    /**
     * debug自定义日志打印等级
     */
    private static final int LOG_LEVEL = 1;

    /**
     * Single callback for every event. For "lc.data" the binary body arrives in data/offset/length
     * and policy carries the frame's msg_id; status and error events pass an empty array and "0".
     */
    public interface LcMessageListener {
        void onEvent(String name, String message, byte[] data, int offset, int length, String policy);
    }

    private static final String TAG = "DcsLS";
    /**
     * Set by connect or disConnect while that user request is pending, and cleared when a control
     * reply, failure or disconnect is handled. While set, further connect/disConnect calls are
     * rejected and callbackConnErrorMsg reports every error.
     */
    private static volatile boolean userLc; // 是否用户主动发起，true表示是用户主动发起
    /**
     * requestID given to connect or disConnect, echoed as "userRequestId" in status JSON, and
     * reset to "0" once a control reply or disconnect is handled.
     */
    private static volatile String mUserRequestId = "0";
    /**
     * Fresh random UUID for each connect or disconnect control frame; echoed as "sn" in every
     * status and error JSON so a listener can match them to that frame.
     */
    private static volatile String mConnSn = "";
    /**
     * Echoed as "userRequestId" in error JSON that is not tied to a pending user request.
     */
    private static volatile String mRequestId = "0";

    private LcMessageListener mConnMessageListener;

    /**
     * Current socket. It also serves as the lock for reads, writes and closes, so the lock object
     * changes whenever the connect loop installs a new socket.
     */
    private volatile Socket mSocket;
    /**
     * Single-thread executor that sends the connect control frame so the connect loop does not
     * block on the write.
     */
    private ExecutorService connectThreadService;
    /**
     * Closes sockets off the caller's thread; created and shut down only under this object's
     * monitor.
     */
    private ExecutorService releaseThreadService;
    /**
     * Ends ConnectSocketThread's loop; only onDestroy sets it.
     */
    private volatile boolean mStopConnectThread = false;
    /**
     * True once the connect loop finished a setup pass. connectSocket and ReleaseSocketThread
     * clear it, which is what makes the connect loop try again; both loops also use it to choose
     * between a 100 ms poll and a longer backoff sleep.
     */
    private volatile boolean mSetupSocket = false;
    /**
     * Started at most once per instance by connectSocket; the same thread handles every later
     * reconnect.
     */
    private ConnectSocketThread mConnectSocket;
    /**
     * Started at most once, on the first pass of the connect loop.
     */
    private ReadThread mReadThread;
    private volatile boolean mStopReadThread = false;
    private ExecutorService disconnectThreadService;
    /**
     * Heartbeat scheduler, created once; it keeps firing across reconnects.
     */
    private ScheduledExecutorService activeThreadService;
    /**
     * Time of the last heartbeat reply or setup. Zero means never set, and the 38-second gap check
     * is then skipped.
     */
    private volatile long mLastActiveTime = 0;

    private Context mContext;
    /**
     * Singleton instance; static queries return -1 or -3 while it is null.
     */
    private volatile static DcsLongConnectionService mLConnectionService;


    /**
     * True after a user disconnect. It blocks automatic reconnects in both loops and stops
     * heartbeats until connect or onStartCommand clears it.
     */
    private volatile boolean mUserDisconnect;

    /**
     * Consecutive failed connect attempts; reset to 0 on success and used to pick the backoff
     * scheme.
     */
    private volatile int retryTime = 0;
    /**
     * The full list of values is on getConnectStatus; the loops and static methods use this field
     * as the shared state machine.
     */
    private volatile int mSocketConnectStatus = -2; // -1 连接上，开始了长连接功能，0 断开，1 连接成功
    /**
     * Once true, callbackConnErrorMsg stops delivering errors that are not tied to a user request;
     * a control reply in dispatchLcMessage clears it.
     */
    private volatile boolean mCallbackConnError = false;
    /**
     * Once true, callbackConnDisErrorMsg delivers nothing more until a control reply clears it.
     */
    private volatile boolean mCallbackConnDisError = false;

    /**
     * Exponent for the exponential backoff used after ten failures, capped at 5.
     */
    private volatile int initialDelayTime = 0;

    /**
     * Synchronized so that concurrent first calls cannot build two instances. Later calls reuse
     * the instance and run onStartCommand again, which replaces the listener and clears the stop
     * flags.
     */
    public static synchronized void startLcService(Context context, LcMessageListener lcMessageListener) {
        if (context == null) {
            LogUtil.i(TAG, "context==null，长链接启动失败！");
            return;
        }

        if (mLConnectionService == null) {
            mLConnectionService = new DcsLongConnectionService();
        }
        mLConnectionService.onStartCommand(context, lcMessageListener);
    }

    /**
     * Resets the flags and starts connecting unless the connection is already confirmed. For
     * example, with status 1 only the context, listener and flags are refreshed and no new attempt
     * is made.
     */
    public void onStartCommand(Context context, LcMessageListener lcMessageListener) {
        LogUtil.i(TAG, "onStartCommand(Intent intent, int flags, int startId)");

        mContext = context;
        mUserDisconnect = false; // onStartCommand 收到启动长链接命令
        mConnMessageListener = lcMessageListener;
        mStopReadThread = false;
        mStopConnectThread = false;

        // 初始化自动更新功能
        WakeupHotfixStateManager.getInstance().init(mContext);

        // errorDataReceived writes into mConnErrorJson without a null check, so this must run
        // before either loop can report an error.
        initConnError();


        if (mSocketConnectStatus != 1) {
            // This start is not a user request, so no user id is echoed in later replies.
            mUserRequestId = "0";
            connectSocket();
        }


    }

    /**
     * Connect control frame: type 17 with cmd 1 plus app and device fields. The server's reply
     * arrives in ReadThread as type 161 and is handled in dispatchLcMessage.
     */
    private Runnable connRunnable = new Runnable() {
        @Override
        public void run() {
            // A new sn per attempt lets status and error JSON be tied to this attempt.
            mConnSn = UUID.randomUUID().toString();
            SocketMessage sendMessage = new SocketMessage();
            sendMessage.setType(17);

            JSONObject sendParams = new JSONObject();
            try {
                sendParams.put("cmd", 1);
                sendParams.put("sn", mConnSn);
                sendParams.put("app", Policy.app(mContext));
                sendParams.put("ver", Policy.ver(mContext));
                sendParams.put("pfm", Policy.pfm(mContext, false));
                sendParams.put("cuid", DumiParams.getCuid());
                sendParams.put("bdcuid", Policy.uid(mContext));
                sendParams.put("pam", DumiParams.getDcsLCPam());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendMessage.setControlMessage(sendParams.toString(), mContext);
            try {
                // If the write fails, sendMessage reports err_no 102 itself and marks the
                // connection released.
                sendMessage(sendMessage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Disconnect control frame, identical except for cmd 0.
     */
    private Runnable disconnRunnable = new Runnable() {
        @Override
        public void run() {
            // Status 3 keeps ReadThread reading even though mUserDisconnect is already true, so
            // the server's cmd 0 reply can still be received.
            mSocketConnectStatus = 3;

            mConnSn = UUID.randomUUID().toString();
            SocketMessage sendMessage = new SocketMessage();
            sendMessage.setType(17);

            JSONObject sendParams = new JSONObject();
            try {
                sendParams.put("cmd", 0);
                sendParams.put("sn", mConnSn);
                sendParams.put("app", Policy.app(mContext));
                sendParams.put("ver", Policy.ver(mContext));
                sendParams.put("pfm", Policy.pfm(mContext, false));
                sendParams.put("cuid", DumiParams.getCuid());
                sendParams.put("bdcuid", Policy.uid(mContext));
                sendParams.put("pam", DumiParams.getDcsLCPam());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendMessage.setControlMessage(sendParams.toString(), mContext);
            try {
                sendMessage(sendMessage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Heartbeat: type 16 with an empty body, sent 3 s after setup and then every 30 s.
     */
    private Runnable activeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "activeRunnable" + mUserDisconnect);
            // After a user disconnect no heartbeat is sent, and a failed send cannot trigger a
            // reconnect either.
            if (mUserDisconnect) {
                return;
            }

            SocketMessage sendMessage = new SocketMessage();
            sendMessage.setType(16);
            sendMessage.setMessage("");
            try {
                // On a closed socket, sendMessage calls connectSocket for a type 16 frame, so
                // heartbeats also serve as a reconnect trigger.
                sendMessage(sendMessage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 长链接连接、断开操作对象
     */
    public static class LcRequest {
        /**
         * 建联操作
         */
        public static final int LC_OPERATE_CONNECT = 0;
        /**
         * 断开操作
         */
        public static final int LC_OPERATE_DISCONNECT = 1;
        /**
         * 监听回调
         */
        public LcMessageListener connMessageListener;
        /**
         * 长链接操作类型，{@link #LC_OPERATE_CONNECT} 和 {@link #LC_OPERATE_DISCONNECT}可选
         */
        public int lcOperateType;
        /**
         * 请求时间，用于长链接生命周期管理中使用
         */
        public long lcRequestTime;

        /**
         * Stores the three values as given, without checks.
         */
        LcRequest(LcMessageListener lcMessageListener, long requestTime, int operateType) {
            connMessageListener = lcMessageListener;
            lcRequestTime = requestTime;
            lcOperateType = operateType;
        }
    }


    /**
     * Replaces the single listener rather than adding one; before startLcService has created the
     * instance it does nothing.
     */
    public static void addConnMessageListener(LcMessageListener lcMessageListener) {
        LogUtil.i(TAG, "addMessageListener");
        if (mLConnectionService != null) {
            mLConnectionService.mConnMessageListener = lcMessageListener;
        }
    }


    /**
     * 销毁
     */
    public static void onDestroy() {
        // The loops see the stop flags only at their next check, which can come after a backoff
        // sleep of up to 10 s. The singleton is cleared, so static queries report no instance
        // until startLcService runs again.
        LogUtil.i(TAG, "onDestroy()");
        if (mLConnectionService != null) {
            mLConnectionService.mStopReadThread = true;
            mLConnectionService.mStopConnectThread = true;
            mLConnectionService.resetLongConnStatus();
        }
    }

    /**
     * releaseSocket queues the close on releaseThreadService before that executor is shut down,
     * and shutdown still runs tasks already submitted, so the close goes through.
     */
    private void resetLongConnStatus() {
        releaseSocket(false);

        if (activeThreadService != null && !activeThreadService.isShutdown()) {
            activeThreadService.shutdown();
        }
        if (connectThreadService != null) {
            connectThreadService.shutdown();
        }
        if (disconnectThreadService != null) {
            disconnectThreadService.shutdown();
        }
        // releaseSocket is synchronized and may create or use releaseThreadService, so shutdown
        // takes the same monitor.
        synchronized (this) {
            if (releaseThreadService != null) {
                releaseThreadService.shutdown();
            }
        }

        mConnectSocket = null;
        // Clearing the singleton means the next startLcService builds a fresh instance with new
        // threads.
        mLConnectionService = null;
    }


    /**
     * The only reader of the socket. Each pass reads one frame or reacts to a closed socket, then
     * sleeps 100 ms once setup is done, or 1–10 s while it is not.
     */
    class ReadThread extends Thread {

        /**
         * Holds the status JSON built for the last failure callback.
         */
        private String reponse = "";

        @Override
        public void run() {
            super.run();

            while (!mStopReadThread) {

                // Reads while the user has not disconnected, or while a disconnect is in progress
                // (status 3) so its reply can still arrive.
                if (!mUserDisconnect || mSocketConnectStatus == 3) {
                    LogUtil.d(TAG, "debug 5301");
                    long now = System.currentTimeMillis();
                    // No socket yet: ask the connect loop to try, unless the user disconnected.
                    if (mSocket == null) {
                        LogUtil.d(TAG, "ReadThread run 554 ");
                        if (!mUserDisconnect) {
                            connectSocket();
                        }

                    } else {
                        LogUtil.d(TAG, "debug 5302");
                        int dataLen = 0;
                        int dataType = 0;
                        String response = "";
                        byte[] responseThirdData = null;
                        String msgId = "";

                        boolean isException = false;
                        boolean timeout = false;
                        try {

                            // isSocketClose also returns true when there is no active network, so
                            // losing the network counts as a closed socket.
                            if (isSocketClose()) {
                                // Statuses 2 (connecting) and -1 (socket up, reply pending) belong
                                // to the connect loop and are kept; any other value falls back to
                                // -2.
                                if (mSocketConnectStatus != 2 && mSocketConnectStatus != -1) {
                                    mSocketConnectStatus = -2;
                                }
                                LogUtil.i(TAG, "ReadThread run, mSocketConnectStatus=" + mSocketConnectStatus);

                                errorDataReceived(-200, "Socket close, readMessage failed!");

                                if (!mUserDisconnect) {
                                    connectSocket();
                                }
                            } else {
                                DataInputStream in;
                                // The lock is held only while the stream is fetched. The blocking
                                // read below runs outside it, so sendMessage, which also locks
                                // mSocket, can still write meanwhile.
                                synchronized (mSocket) {
                                    in = new DataInputStream(mSocket.getInputStream());
                                }
                                // The length counts the type byte plus the body. The read blocks
                                // up to the 8 s socket timeout set at connect time, and a timeout
                                // lands in the generic Exception catch.
                                dataLen = parseLength(in);
                                LogUtil.i(TAG, "readData dataLen : " + dataLen);
                                // Lengths of 1 MiB (1048576) or more, or below 1, are treated as a
                                // corrupt stream. The socket is dropped because the reader cannot
                                // find the next frame boundary.
                                if ((dataLen >= 1 * 1024 * 1024) || (dataLen < 1)) {
                                    errorDataReceived(-201, "Socket close, readMessage failed!");
                                    releaseSocket(false);

                                    try {
                                        sleep(100);
                                    } catch (InterruptedException e) {
                                        LogUtil.e(TAG, "ReadThread InterruptedException1!");
                                    }
                                    // continue skips the sleep at the bottom of the loop, so the
                                    // 100 ms sleep above stands in for it.
                                    continue;
                                }
                                // Read as an unsigned byte, giving a value from 0 to 255.
                                int type = dataType = parseType(in);
                                LogUtil.i(TAG, "readData dataType : " + dataType);

                                // Only types 160 to 163 are accepted. For any other type the body
                                // is left unread, so the socket is released instead of reading a
                                // misaligned stream.
                                if (type >= 160 && type <= 163) {
                                    // Reads the JSON header that fills the rest of the frame
                                    // (dataLen − 1 bytes).
                                    response = parseV(in, dataLen);

                                    LogUtil.i(TAG, "response: " + reponse);

                                    if (type == 160) {
                                        LogUtil.d(TAG, "MESSAGE_RESPONSE_ACTIVE");
                                        // A heartbeat reply only refreshes the liveness time used
                                        // by the 38-second check.
                                        mLastActiveTime = System.currentTimeMillis();
                                    } else {
                                        // Reads the extra data_len bytes that follow the frame
                                        // when the header announces them.
                                        responseThirdData = parseData(response, in);
                                        int msgLen = 0;

                                        JSONObject jsonObj = new JSONObject(response);
                                        msgLen = jsonObj.optInt("data_len");
                                        msgId = jsonObj.optString("msg_id");
                                        // A nonzero is_inner_push on a push frame (type 163) sends
                                        // the body to dispatchSDKMessage instead of the listener.
                                        int pushId = jsonObj.optInt("is_inner_push"); // 推送的id
                                        if (pushId != 0 && type == 163) {
                                            dispatchSDKMessage(pushId, new String(responseThirdData));
                                        } else {
                                            if (responseThirdData != null && responseThirdData.length > 0) {
                                                String responseThirdStr = new String(responseThirdData);
                                                // The body is also embedded as the string
                                                // "third_data", so listeners that get the JSON form
                                                // see the header and the body together.
                                                jsonObj.put("third_data", responseThirdStr);
                                                LogUtil.i(TAG, "readData responseThirdData : " + responseThirdStr);
                                            } else {
                                                LogUtil.i(TAG, "no thirdData");
                                            }

                                            response = jsonObj.toString();

                                            // msgLen is the header's data_len; optInt gives 0 when
                                            // the field is missing.
                                            dispatchLcMessage(type, response, responseThirdData, msgLen, msgId);
                                        }
                                    }
                                } else {
                                    errorDataReceived(-201, "Socket close, readMessage failed!");
                                    releaseSocket(false);
                                    continue;
                                }
                            }

                        } catch (SSLProtocolException e) {
                            LogUtil.i(TAG, "SSLProtocolException ");
                            mSocketConnectStatus = 3;

                            isException = true;
                            timeout = true;
                        } catch (EOFException e) {
                            LogUtil.i(TAG, "EOFException");
                            mSocketConnectStatus = 3;

                            isException = true;
                            timeout = true;
                        } catch (OutOfMemoryError e) {
                            LogUtil.e(TAG, "长连接读数据失败(OutOfMemoryError)!");
                            e.printStackTrace();
                            mSocketConnectStatus = 3;

                            isException = true;
                            timeout = true;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            mSocketConnectStatus = 3;

                            isException = true;
                            timeout = true;
                        } catch (Exception e) {
                            LogUtil.i(TAG, "debug 692");
                            e.printStackTrace();
                            isException = true;
                        }
                        if (isException) {
                            long currentTimeMillis = System.currentTimeMillis();

                            // Example: with the last heartbeat reply at t=0 and a read timeout at
                            // t=40 s, 40000 ≥ 38000 and the socket is rebuilt; a timeout at t=16 s
                            // leaves it alone and the loop reads again. 38 s allows one 30 s
                            // heartbeat period plus the 8 s read timeout.
                            if (timeout || (mLastActiveTime != 0 && currentTimeMillis - mLastActiveTime >= 38000)) { // 心跳超时，关掉重连
                                LogUtil.i(TAG, "mSocketConnectStatus=" + mSocketConnectStatus);

                                // Status 3 means a hard error or a disconnect was in progress, so
                                // it is reported as a closed connection (cmd 0, err_no 0). Any
                                // other status is reported as a failed setup with err_no 103.
                                if (mSocketConnectStatus == 3) {
                                    mSocketConnectStatus = 0;
                                    // Setting the flag suppresses later automatic "lc.error"
                                    // callbacks until a control reply clears it.
                                    mCallbackConnError = true;
                                    if (mConnMessageListener != null) {
                                        /*{ "cmd" : 1, // 指令连接建立，0：连接断开，1：连接建立
                                            "err_msg" : "xxx", //错误信息
                                            "err_no" : 0, // 错误码
                                            "sn" : "", // 请求sn号，跟连接指令的sn号保持一致
                                            }*/
                                        reponse = "{\"cmd\":0, \"err_msg\":\"业务连接已经断开!\",\"err_no\":0,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + (userLc ? mUserRequestId : mRequestId) + "\",\"time\":" + "\"" + System.currentTimeMillis() + "\"}";
                                        mConnMessageListener.onEvent("lc.connect.status", reponse, new byte[0], 0, 0, "0");
                                    }
                                } else {
                                    mSocketConnectStatus = 0;
                                    reponse = "{\"cmd\":1, \"err_msg\":\"业务连接建立失败!\",\"err_no\":103,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + (userLc ? mUserRequestId : mRequestId) + "\",\"time\":" + "\"" + System.currentTimeMillis() + "\"}";
                                    callbackConnErrorMsg(reponse);
                                }

                                try {
                                    // Delivered only if no -200 style error has been reported
                                    // since the last control reply.
                                    errorDataReceived(-200, "ReadThread, Socket close, connect retry!");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Ends any pending user request so connect or disConnect are
                                // accepted again.
                                if (userLc) {
                                    userLc = false;
                                }
                                LogUtil.i(TAG, "debug 695,time=" + (currentTimeMillis - mLastActiveTime));
                                // The release clears mSetupSocket once it runs, and connectSocket
                                // clears it right away, so the connect loop reopens unless the
                                // user disconnected.
                                releaseSocket(false);

                                if (!mUserDisconnect) {
                                    connectSocket();
                                }
                            }
                        }
                    }
                }
                try {
                    // Keeps the loop from spinning while no socket is set up; random waits of 1–10
                    // s spread out retries.
                    if (!mSetupSocket) {
                        LogUtil.d(TAG, "read retry time:" + retryTime + " mSetupSocket:" + mSetupSocket);
                        int internal = new Random().nextInt(10) + 1;
                        LogUtil.d(TAG, "read internal:" + internal);
                        Thread.sleep(internal * 1000);
                    } else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReadThread InterruptedException!");
                }
            }
        }
    }

    /**
     * sn of the most recent connect or disconnect control frame.
     */
    public static String getConnSn() {
        return mConnSn;
    }

    /**
     * Builds the shared error object (cmd -1, err_no -200) that errorDataReceived later updates in
     * place.
     */
    private void initConnError() {
        if (mConnErrorJson == null) {
            mConnErrorJson = new JSONObject();
        }
        try {
            mConnErrorJson.put("cmd", -1);
            mConnErrorJson.put("err_msg", "Socket close, readMessage failed!");
            mConnErrorJson.put("err_no", -200);
            mConnErrorJson.put("sn", mConnSn);
            mConnErrorJson.put("userRequestId", mRequestId);
            mConnErrorJson.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject mConnErrorJson = null;

    /**
     * Updates the shared error object and reports it through the once-only callback. The codes
     * used are -200 for a closed socket, -201 for a bad frame and -202 for err_no 2014 in a
     * header.
     */
    private void errorDataReceived(int errorNo, String errorMsg) throws JSONException {
        mConnErrorJson.put("time", System.currentTimeMillis());
        mConnErrorJson.put("err_msg", errorMsg);
        mConnErrorJson.put("err_no", errorNo);
        mConnErrorJson.put("sn", mConnSn);
        mConnErrorJson.put("userRequestId", mRequestId);
        callbackConnDisErrorMsg(mConnErrorJson.toString());
    }

    /**
     * Single connect loop. It works only while the user has not disconnected, setup is not done
     * and no attempt is in progress (status 2); otherwise it just sleeps.
     */
    class ConnectSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            LogUtil.i(TAG, "ConnectSocketThread run");
            while (!mStopConnectThread) {
                if (!mUserDisconnect && !mSetupSocket && mSocketConnectStatus != 2) {

                    try {

                        LogUtil.i(TAG, "ConnectSocketThread run, mSocketConnectStatus=" + mSocketConnectStatus);
                        // Status -1 means the socket is already open and a reply is pending, so
                        // reopening is skipped. The pass still makes sure the read thread and
                        // heartbeat exist and marks setup done.
                        if (mSocketConnectStatus != 2 && mSocketConnectStatus != -1) {
                            // Status 2 claims the attempt; the outer guard keeps a second pass
                            // from starting another attempt until this one ends.
                            mSocketConnectStatus = 2;
                            LogUtil.d(TAG, "ConnectSocketThread");
                            // A value of 1 selects TLS; any other value uses a plain TCP socket.
                            int isOnline = DumiParams.isDcsLCSSlSocket();

                            String dnsResult = "";

                            QuicEngine.ipAddress = "";
                            dnsResult = QuicEngine.getInstance().getDnsResult(DumiParams.getDcsLCUrl());
                            LogUtil.d(TAG, "dnsResult:" + dnsResult);
                            if (TextUtils.isEmpty(dnsResult)) {
                                dnsResult = DumiParams.getDcsLCUrl();
                            }

                            if (isOnline == 1) {
                                // createSocket with host and port connects immediately. The TLS
                                // handshake takes place when getSession is first called below.
                                SSLSocket mSSLSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(DumiParams.getDcsLCUrl(), DumiParams.getDcsLCPort());
                                LogUtil.i(TAG, "isOnline= " + isOnline + ", "
                                        + "SERVER_HOST=" + DumiParams.getDcsLCUrl() + ", "
                                        + "SERVER_PORT=" + DumiParams.getDcsLCPort() + ", "
                                        + "CONNECT_URL:" + dnsResult);
                                // An 8 s read timeout bounds each blocking read in ReadThread,
                                // letting it check the heartbeat gap.
                                mSSLSocket.setSoTimeout(8 * 1000);

                                mSSLSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
                                // SSLSocketFactory does not check host names by itself, so the
                                // default verifier checks the session certificate against the
                                // configured host. A mismatch closes the socket and throws, which
                                // the catch counts as a failed attempt.
                                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(DumiParams.getDcsLCUrl(), mSSLSocket.getSession())) {
                                    mSSLSocket.close();
                                    throw new SSLPeerUnverifiedException("Hostname not verified: " + DumiParams.getDcsLCUrl());
                                }
                                // The old socket is closed while holding its own lock, so a
                                // concurrent read or write on it finishes or fails before the
                                // swap.
                                if (mSocket != null) {
                                    synchronized (mSocket) {
                                        try {
                                            mSocket.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        mSocket = mSSLSocket;
                                    }
                                } else {
                                    mSocket = mSSLSocket;
                                }
                            } else {
                                Socket socket = new Socket(DumiParams.getDcsLCUrl(), DumiParams.getDcsLCPort());
                                socket.setSoTimeout(8 * 1000);
                                if (mSocket != null) {
                                    synchronized (mSocket) {
                                        try {
                                            mSocket.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        mSocket = socket;
                                    }
                                } else {
                                    mSocket = socket;
                                }
                                LogUtil.i(TAG, "isOnline= " + isOnline + ", "
                                        + "SERVER_HOST=" + DumiParams.getDcsLCUrl() + ", "
                                        + "SERVER_PORT_QA=" + DumiParams.getDcsLCPort());
                            }
                            LogUtil.i(TAG, "Socket连接成功。。。。。。");
                            // The socket is up but the business connection is not yet confirmed;
                            // the cmd reply to connRunnable moves this to 1 or 0.
                            mSocketConnectStatus = -1;

                            if (connectThreadService == null) {
                                connectThreadService = Executors.newSingleThreadExecutor();
                            }
                            connectThreadService.execute(connRunnable);
                        }

                        // The read thread is created once and survives reconnects, because it
                        // always reads whatever mSocket currently holds.
                        if (mReadThread == null) {
                            LogUtil.d(TAG, "mReadThread == null");
                            mReadThread = new ReadThread();
                            mReadThread.start();
                        }

                        //开启心跳保活
                        if (activeThreadService == null) {
                            // Seeding the liveness time starts the 38-second gap check from setup
                            // rather than from zero.
                            mLastActiveTime = System.currentTimeMillis();
                            activeThreadService = Executors.newSingleThreadScheduledExecutor();
                            activeThreadService.scheduleAtFixedRate(activeRunnable, 3000, 30000, TimeUnit.MILLISECONDS);
                        }


                        // Success resets the backoff state, so the next failure starts again at
                        // random 1–10 s waits.
                        mSetupSocket = true;
                        retryTime = 0;
                        initialDelayTime = 0;
                    } catch (Exception e) {
                        // Covers connect, handshake and host-name failures; each one increments
                        // retryTime and reports err_no 104.
                        e.printStackTrace();
                        retryTime++;

                        mSocketConnectStatus = -2;

                        String errMsg = "{\"cmd\":1,\"err_msg\":\"长连接建立失败!\",\"err_no\":104,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + mRequestId + "\", \"time\":\"" + System.currentTimeMillis() + "\"}";
                        LogUtil.d(TAG, "LC_CONTROL_ERROR onEvent callback1.");
                        if (mConnMessageListener != null) {

                            // The pending user request is ended and the error delivered only when
                            // a listener is set.
                            if (userLc) {
                                userLc = false;
                            }
                            callbackConnErrorMsg(errMsg);
                        }
                        LogUtil.i(TAG, errMsg);
                        // The queued release also sets status -2 and mSetupSocket false, so the
                        // next pass can try again.
                        releaseSocket(false);

                        mSetupSocket = false;
                    }
                }
                try {
                    // Backoff. While retryTime is below 10 (the first nine failures) the wait is a
                    // random 1–10 s. From the tenth failure on it is 2^initialDelayTime seconds
                    // with the exponent capped at 5, giving 1, 2, 4, 8, 16, 32, 32… s.
                    if (!mSetupSocket) {
                        LogUtil.d(TAG, "connect retry time:" + retryTime + " mSetupSocket:" + mSetupSocket);
                        int internal = 0;
                        if (retryTime < 10) {
                            internal = new Random().nextInt(10) + 1;
                            LogUtil.d(TAG, "connect internal:" + internal);
                        } else {
                            internal = (int) Math.pow(2, initialDelayTime++);
                            if (initialDelayTime > 5) {
                                initialDelayTime = 5;
                            }
                            LogUtil.d(TAG, "connect internal:" + internal);
                        }

                        Thread.sleep(internal * 1000);
                    } else {
                        // After setup the loop polls every 100 ms, so connectSocket's reset of
                        // mSetupSocket is noticed quickly.
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the socket while holding its lock and tries close once more if the first close fails.
     * It then leaves the status at -2 and mSetupSocket false, the state ConnectSocketThread waits
     * for before it reopens.
     */
    class ReleaseSocketThread implements Runnable {
        @Override
        public void run() {
            if (mSocket != null) {
                synchronized (mSocket) {
                    try {
                        if (!mSocket.isClosed()) {
                            mSocket.close();
                        }
                        LogUtil.i(TAG, "Socket断开连接。。。。。。");
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            mSocket.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        LogUtil.d(TAG, "debug 734");
                    }
                }
            } else {
                LogUtil.d(TAG, "debug 736");
            }
            mSocketConnectStatus = -2;

            mSetupSocket = false;
        }
    }

    /**
     * Frame layout: 4 length bytes, 1 type byte, then the body. The length field counts type plus
     * body. Example: a heartbeat has no body, so the array is 5 bytes with a length field of 1; a
     * 100-byte control body gives 105 bytes and a field of 101, matching what parseLength and
     * parseV expect.
     */
    private void sendMessage(SocketMessage socketMessage) throws RemoteException {
        byte[] data;
        if (socketMessage.getType() == 16) { // 心跳包不需要放数据
            data = new byte[0];
        } else {
            data = socketMessage.getMessage().getBytes();
        }
        int type = socketMessage.getType();
        int length = data.length + 4 + 1;

        byte[] sendMessageByte = new byte[length];

        // Must use the same byte layout that Util.byteArrayToInt decodes in parseLength.
        byte[] lengthByte = Util.intToByteArray(length - 4);
        System.arraycopy(lengthByte, 0, sendMessageByte, 0, 4);

        byte[] typeByte = {(byte) type};
        System.arraycopy(typeByte, 0, sendMessageByte, 4, 1);

        System.arraycopy(data, 0, sendMessageByte, 4 + 1, length - 4 - 1);

        DataOutputStream uploadStream;
        // Writes only while the socket is open and a network is active. Holding the mSocket lock
        // orders this write against other writers and against socket replacement.
        if (!isSocketClose() && mSocket != null) {
            synchronized (mSocket) {
                try {
                    uploadStream = new DataOutputStream(mSocket.getOutputStream());
                    LogUtil.d(TAG, "uploadStream == null, createStream succ");
                    LogUtil.d(TAG, "发送消息：!!!" + Arrays.toString(sendMessageByte) + ", length=" + (length - 4) + ", type=" + type + ", gzipParams=" + socketMessage.getMessage());
                    uploadStream.write(sendMessageByte);
                    uploadStream.flush();
                    // Only a completed write returns here; every failure falls through to the
                    // reporting below.
                    return;
                } catch (IOException e) {
                    LogUtil.i(TAG, "363");
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A failed control frame changes only the status (releaseSocket(true) does not close the
        // socket) and then reports the outcome based on the frame's cmd.
        if (socketMessage.getType() == 17) {
            releaseSocket(true);

            int command = 1;
            String sendMsg = socketMessage.getMessage();
            try {
                JSONObject sendJson = new JSONObject(sendMsg);
                // optInt returns 0 when "cmd" is absent, so the default of 1 applies only when the
                // message is not valid JSON.
                command = sendJson.optInt("cmd");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String errMsg = "{\"cmd\":1,\"err_msg\":\"业务连接建立失败\",\"err_no\":102,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + mRequestId + "\",\"time\":\"" + System.currentTimeMillis() + "\"}";
            // A failed disconnect is reported as already disconnected, status 0; a failed connect
            // is reported as lc.error with err_no 102.
            if (command == 0) {
                errMsg = "{\"cmd\":0,\"err_msg\":\"业务连接已经断开\",\"err_no\":0,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + mUserRequestId + "\",\"time\":\"" + System.currentTimeMillis() + "\"}";
            }

            if (userLc) {
                userLc = false;
            }

            if (mConnMessageListener != null) {
                if (command == 0) {
                    mCallbackConnError = true;
                    mSocketConnectStatus = 0;
                    mUserRequestId = "0";
                    mConnMessageListener.onEvent("lc.connect.status", errMsg, new byte[0], 0, 0, "0");
                } else {
                    mSocketConnectStatus = 0;
                    callbackConnErrorMsg(errMsg);
                }
            }

        } else {
            // A failed heartbeat does not report an error; it only asks the connect loop to
            // reconnect.
            if (!mUserDisconnect) {
                LogUtil.i(TAG, "debug 588");
                connectSocket();
            }
        }
        LogUtil.e(TAG, "发送消息失败！socket关闭.");
    }

    /**
     * Synchronized with resetLongConnStatus over releaseThreadService. With isBusiness true only
     * the status becomes -2 and the socket stays open. With false the socket is closed on the
     * release executor, or inline on the caller's thread once that executor has been shut down.
     */
    private synchronized void releaseSocket(boolean isBusiness) {
        mSocketConnectStatus = 3;
        if (isBusiness) {
            mSocketConnectStatus = -2;
        } else {
            if (releaseThreadService == null) {
                releaseThreadService = Executors.newSingleThreadExecutor();
            }
            if (releaseThreadService.isShutdown()) {
                new ReleaseSocketThread().run();
            } else {
                releaseThreadService.execute(new ReleaseSocketThread());
            }
        }
    }

    /**
     * Reads the body announced by the header's data_len, looping because read may return fewer
     * bytes than asked. A length outside (0, 1 MiB) reads nothing and returns an empty array.
     */
    private byte[] parseData(String reponse, DataInputStream in) throws IOException {
        LogUtil.d(TAG, "parseData reponse = " + reponse);
        int dataLen = 0;
        if (!TextUtils.isEmpty(reponse)) {
            try {
                JSONObject jsonObj = new JSONObject(reponse);
                dataLen = jsonObj.optInt("data_len");
                // err_no 2014 in a header reports -202 and queues a release, but the announced
                // body is still read first.
                if (((Integer.valueOf(jsonObj.optInt("err_no"))) == 2014)) {
                    errorDataReceived(-202, "Socket close, readMessage failed!");
                    releaseSocket(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        byte[] data;
        if ((dataLen > 0) && (dataLen < 1 * 1024 * 1024)) {
            LogUtil.i(TAG, "readData data_len : " + dataLen);
            data = new byte[dataLen];
            int dataIndex = 0;
            int dataRead;
            while (dataIndex < dataLen) {
                dataRead = in.read(data, dataIndex, dataLen - dataIndex);
                dataIndex += dataRead;
            }
        } else {
            data = new byte[0];
        }
        return data;
    }

    /**
     * readFully blocks until all 4 bytes arrive, or throws EOFException at end of stream, which
     * ReadThread treats as a hard error.
     */
    private int parseLength(DataInputStream in) throws IOException {
        byte[] headerLengthData;

        LogUtil.d(TAG, "parseLength");
        headerLengthData = new byte[4];
        in.readFully(headerLengthData, 0, 4);
        int length = Util.byteArrayToInt(headerLengthData);
        return length;
    }

    /**
     * Masking with 0xff turns the signed byte into 0–255, so 0xA0 reads as 160 rather than -96.
     */
    private int parseType(DataInputStream in) throws IOException {
        int type;

        LogUtil.d(TAG, "parseType");
        type = in.readByte() & 0xff;
        return type;
    }

    /**
     * The length counts the type byte already read, so the JSON header is dataLen − 1 bytes; for
     * example, dataLen 51 reads 50 bytes. A frame of length 1 carries only its type and counts as
     * a sign of life. Bytes are decoded with the platform default charset.
     */
    private String parseV(DataInputStream in, int dataLen) throws IOException {
        LogUtil.d(TAG, "parseV dataLen = " + dataLen);
        if ((dataLen > 1) && (dataLen < 1 * 1024 * 1024)) {
            LogUtil.i(TAG, "readData dataLen : " + dataLen);
            byte[] data = new byte[dataLen - 1];
            int dataIndex = 0;
            int dataRead;
            while (dataIndex < (dataLen - 1)) {
                dataRead = in.read(data, dataIndex, dataLen - 1 - dataIndex);
                dataIndex += dataRead;
            }
            return new String(data);
        } else if (dataLen == 1) {
            mLastActiveTime = System.currentTimeMillis();
            LogUtil.i(TAG, "mLastActiveTime=" + mLastActiveTime);
            return "";
        } else {
            return "";
        }
    }

    /**
     * Type 163: with a negative data_len the listener gets the JSON header; otherwise it gets the
     * raw body with length msgLen, which is 0 if data_len was missing. Type 161: a control reply.
     * Type 162 produces no callback here.
     */
    private void dispatchLcMessage(int type, String response, byte[] responseThirdData, int msgLen, String msgId) throws JSONException {
        LogUtil.d(TAG, "dispatchLcMessage");
        if (type == 163) {
            LogUtil.d(TAG, "dispatchLcMessage MESSAGE_RESPONSE_PUSH_DATA");

            if (mConnMessageListener != null) {
                if (msgLen < 0) {
                    mConnMessageListener.onEvent("lc.data", response, new byte[0], 0, 0, msgId);
                } else {
                    mConnMessageListener.onEvent("lc.data", "", responseThirdData, 0, msgLen, msgId);
                }
            }
        } else if (type == 161) {
            LogUtil.d(TAG, "dispatchLcMessage MESSAGE_RESPONSE_CONTROL");

            // userRequestId is added before mUserRequestId is reset, so the reply carries the id
            // of the request it answers.
            JSONObject jsonObj = new JSONObject(response);
            jsonObj.put("userRequestId", mUserRequestId);
            int cmd = jsonObj.optInt("cmd");

            // Any control reply re-arms both once-only error callbacks, so the next failure is
            // reported again.
            mCallbackConnError = false;
            mCallbackConnDisError = false;

            String errorMsg = "";
            if (cmd == 0) { // 0：连接断开
                mSocketConnectStatus = 0;
                // A missing err_no defaults to -1 and keeps the socket open; any err_no of 0 or
                // more releases it.
                int errorNo = jsonObj.optInt("err_no", -1);
                if (errorNo >= 0) {
                    releaseSocket(false);
                }

                if (userLc) {
                    userLc = false;
                }

                mUserRequestId = "0";

                if (mConnMessageListener != null) {
                    mConnMessageListener.onEvent("lc.connect.status", jsonObj.toString(), new byte[0], 0, 0, "0");
                    errorMsg = "cmd=0, connMessageListener != null";
                } else {
                    errorMsg = "cmd=0, connMessageListener == null";
                }

            } else {
                // Any cmd other than 0 counts as a confirmed connection (status 1), which stops
                // onStartCommand from reconnecting and makes connect reject new requests.
                mSocketConnectStatus = 1;

                if (userLc) {
                    userLc = false;
                }
                mUserRequestId = "0";

                if (mConnMessageListener != null) {
                    mConnMessageListener.onEvent("lc.connect.status", jsonObj.toString(), new byte[0], 0, 0, "0");
                    errorMsg = "cmd=1, connMessageListener != null";
                } else {
                    errorMsg = "cmd=1, connMessageListener == null";
                }
            }
            LogUtil.d(TAG, errorMsg);
        }
    }

    /**
     * 对SDK即服务端消息的解析，主要是更新逻辑
     *
     * @param pushId
     * @param responseThirdData 内容为json数据
     */
    private void dispatchSDKMessage(int pushId, String responseThirdData) {
        // Acts only on pushId 1 while hotfix updates are enabled. On success UpdateUtil's result
        // is forwarded as "lc.wk.update"; errors are only logged.
        LogUtil.d("Update-" + TAG, "dispatchSDKMessage type = " + pushId
                + ", data = " + responseThirdData);
        if (pushId == 1 && WakeupHotfixStateManager.getInstance().isEnableHotfix()) {
            UpdateUtil.update(mContext, responseThirdData, new UpdateUtil.IUpdateListener() {
                @Override
                public void onUpdate(int errorCode, String result) {
                    if (errorCode == 0) {
                        // download success
                        LogUtil.d("Update-" + TAG, "download success");

                        if (mConnMessageListener != null) {
                            //result为唤醒更新路径path，是json数据
                            mConnMessageListener.onEvent("lc.wk.update", result, new byte[0], 0, 0, "");
                        }
                    } else {
                        // error
                        LogUtil.e("Update-" + TAG, "download error, code = " + errorCode
                                + ", msg = " + result);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when a context exists and the active network reports connected in both
     * checks; used by isSocketClose and therefore before every read and write.
     */
    private boolean isNetworkAvailable() {
        if (mContext == null) {
            return false;
        }
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if ((networkInfo != null) && networkInfo.isConnected() && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                LogUtil.i(TAG, "NetworkInfo.State.CONNECTED");
                return true;
            }
        }
        LogUtil.d(TAG, "NetworkInfo.State.CONNECTED false");
        return false;
    }

    /**
     * Returns true for a missing or closed socket or when no network is up. If the check throws,
     * it returns false and the socket counts as open.
     */
    private boolean isSocketClose() {
        try {
            if (mSocket != null) {
                synchronized (mSocket) {
                    if (!mSocket.isClosed() && isNetworkAvailable()) {
                        LogUtil.d(TAG, "debug 708");
                        return false;
                    }
                }
            } else {
                LogUtil.d(TAG, "debug 743");
            }
            LogUtil.d(TAG, "debug 711");
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "debug 713");
            return false;
        }
    }

    /**
     * Delivers through the singleton's listener, so nothing is sent once onDestroy has cleared the
     * instance. The flag is cleared again only by a control reply in dispatchLcMessage.
     */
    private void callbackConnErrorMsg(String response) {
        // 用户主动操作时每次回调，否则只在尚未回调过时回调一次
        LogUtil.i(TAG, "callbackDisConnMsg, response=" + response + ", mUserDisconnect=" + mUserDisconnect + ", callbackDisConn=" + mCallbackConnError);
        if ((userLc || !mCallbackConnError) && mLConnectionService != null && mLConnectionService.mConnMessageListener != null) {
            mLConnectionService.mConnMessageListener.onEvent("lc.error", response, new byte[0], 0, 0, "0");
            if (!mCallbackConnError) {
                mCallbackConnError = true;
            }
        }
    }

    /**
     * Same once-only rule as callbackConnErrorMsg, but user requests do not bypass it.
     */
    private void callbackConnDisErrorMsg(String response) {
        // 只在尚未回调过时回调一次
        LogUtil.i(TAG, "callbackConnDisErrorMsg, response=" + response + ", mUserDisconnect=" + mUserDisconnect + ", callbackConnDisError=" + mCallbackConnDisError);
        if (!mCallbackConnDisError && mLConnectionService != null && mLConnectionService.mConnMessageListener != null) {
            mLConnectionService.mConnMessageListener.onEvent("lc.error", response, new byte[0], 0, 0, "0");
            if (!mCallbackConnDisError) {
                mCallbackConnDisError = true;
            }
        }
    }

    /**
     * 手动触发建立长链接
     */
    public static void connect(String requestID) {
        // Rejects with err_no 5 while a user request is pending or the status is 1, 2 or -1.
        // Otherwise it records the request, allows reconnects again and starts an attempt; the
        // outcome arrives as a status or error event.
        LogUtil.i(TAG, "connectSocket");
        if (userLc || isConnected() == 1 || (mLConnectionService != null && mLConnectionService.mSocketConnectStatus == 2) || (mLConnectionService != null && mLConnectionService.mSocketConnectStatus == -1)) { // 建联中或已建联
            String errorMsg = "{\"cmd\":1, \"err_msg\":\"非法操作(connect)!\",\"err_no\":5,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + requestID + "\",\"time\":\"" + System.currentTimeMillis() + "\"}";

            if (mLConnectionService != null && mLConnectionService.mConnMessageListener != null) {
                mLConnectionService.mConnMessageListener.onEvent("lc.error", errorMsg, new byte[0], 0, 0, "0");
                LogUtil.i(TAG, "connect, reponse=" + errorMsg);
            }
            return;
        }

        userLc = true;

        mUserRequestId = requestID;

        if (mLConnectionService != null) {
            mLConnectionService.mUserDisconnect = false; // connect 收到用户连接命令
            LogUtil.i(TAG, "connect, mUserDisconnect=" + mLConnectionService.mUserDisconnect);
            mLConnectionService.connectSocket();
        }
    }

    /**
     * Starts the connect loop once. Clearing mSetupSocket makes its next poll attempt a
     * connection, provided the user has not disconnected and no attempt is running.
     */
    public synchronized void connectSocket() {
        if (mConnectSocket == null) {
            mConnectSocket = new ConnectSocketThread();
            mConnectSocket.start();
        }
        mSetupSocket = false;
        LogUtil.i(TAG, "connectSocket 17333");
    }

    /**
     * 手动触发断开长链接
     * 建议不在SDK内部进行主动触发断开，避免在客户层面覆盖导致主动发起断开的重要性
     */
    public static void disConnect(String requestID) {
        // Rejects with err_no 5 while a user request is pending. If the status is already 0, it
        // only blocks reconnects and reports the connection as closed. Otherwise it sends the cmd
        // 0 frame on its own executor, and the reply is handled in dispatchLcMessage.
        LogUtil.i(TAG, "disConnectSocket");
        if (userLc) { // 正在进行建联或断开操作
            String errorMsg = "{\"cmd\":0, \"err_msg\":\"非法操作(disConnect)！\",\"err_no\":5,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + requestID + "\",\"time\":\"" + System.currentTimeMillis() + "\"}";
            if (mLConnectionService != null && mLConnectionService.mConnMessageListener != null) {
                mLConnectionService.mConnMessageListener.onEvent("lc.error", errorMsg, new byte[0], 0, 0, "0");
                LogUtil.i(TAG, "disConnectSocket, reponse=" + errorMsg);
            }
            return;
        }

        if (isDisConnected() == 1) { // 已经断开连接
            if (mLConnectionService != null) {
                mLConnectionService.mUserDisconnect = true;
            }
            String errorMsg = "{\"cmd\":0,\"err_msg\":\"业务连接已经断开\",\"err_no\":0,\"sn\":\"" + mConnSn + "\",\"userRequestId\":\"" + requestID + "\",\"time\":\"" + System.currentTimeMillis() + "\"}";
            if (mLConnectionService != null && mLConnectionService.mConnMessageListener != null) {
                mLConnectionService.mConnMessageListener.onEvent("lc.connect.status", errorMsg, new byte[0], 0, 0, "0");
                LogUtil.i(TAG, "disConnectSocket, reponse=" + errorMsg);
            }
            return;
        }

        userLc = true; // 进入调用流程
        mUserRequestId = requestID;

        if (mLConnectionService != null) {
            mLConnectionService.mUserDisconnect = true; // disConnect 收到用户断开命令
            LogUtil.i(TAG, "disConnect, mUserDisconnect=" + mLConnectionService.mUserDisconnect);
            if (mLConnectionService.disconnectThreadService == null) {
                mLConnectionService.disconnectThreadService = Executors.newSingleThreadExecutor();
            }
            mLConnectionService.disconnectThreadService.execute(mLConnectionService.disconnRunnable);
        }
    }

    /**
     * Returns -1 with no instance, 1 when the connection is confirmed (status 1), and 0 otherwise.
     */
    public static int isConnected() {
        if (mLConnectionService == null) {
            return -1;
        } else {
            LogUtil.i(TAG, "isConnected" + (mLConnectionService.mSocketConnectStatus == 1));
            return (mLConnectionService.mSocketConnectStatus == 1) ? 1 : 0;
        }
    }

    /**
     * Returns -1 with no instance, 1 when status is 0, and 0 for every other state, including the
     * initial -2.
     */
    public static int isDisConnected() {
        if (mLConnectionService == null) {
            return -1;
        } else {
            LogUtil.i(TAG, "isDisConnected" + (mLConnectionService.mSocketConnectStatus == 0));
            return (mLConnectionService.mSocketConnectStatus == 0) ? 1 : 0;
        }
    }


    /**
     * 获取长连接状态信息
     *
     * @return 长连接状态码
     * -3 getConnectStatus调用时，mLConnectionService为空，可能还未传入context进行startLcService操作
     * -2 长连接服务初始化默认状态
     * -1 Socket已连接，业务层建联请求已发出
     * 0  业务层连接已经断开
     * 1  业务层建联成功
     * 2  正在建立Socket连接
     * 3  正在进行断开操作
     */
    public static int getConnectStatus() {
        // Returns -3 before startLcService or after onDestroy; otherwise the raw status value.
        return mLConnectionService == null ? -3 : mLConnectionService.mSocketConnectStatus;
    }
}
