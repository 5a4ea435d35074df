/*
 * Keeps a push WebSocket open to the server, answers its heartbeat, acknowledges push messages and
 * hands their content to a PushListener. OkHttp's WebSocketListener callbacks wrap each frame or
 * status in a PushServiceInfo and post it to PushHandler, which runs on its own HandlerThread. On
 * that thread dispatchMessage classifies text, a failure schedules a reconnect after
 * RECONNECT_DELAY, and a heartbeat timer sends pings. init must run first, since it supplies the
 * client and listener and opens the socket. The webSocket field is set only once onOpen accepts a
 * connection, and disconnect nulls pushHandler, which ends reconnects, heartbeats and message
 * delivery for this instance.
 */
package com.baidu.iov.v2x.flashtrans.server.network.websocket;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.iov.v2x.flashtrans.logging.FileLogWriter;
import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.util.GsonHelper;
import com.baidu.iov.v2x.flashtrans.server.util.Md5Utils;
import com.baidu.iov.v2x.flashtrans.server.util.TaskExecutor;

import java.text.SimpleDateFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 推送消息管理类.
 *
 */

public class PushServiceManager {
    /**
     * Code 1000 is the WebSocket normal-closure status, sent whenever this class closes a socket.
     */
    private static final int NORMAL_CLOSURE = 1000;

    //断开连接后多久重连
    private static final int RECONNECT_DELAY = 15* 1000;

    private static final String TAG = "c";

    private static volatile PushServiceManager instance;

    /**
     * Fallback heartbeat interval in milliseconds, used when the server turns heartbeat on but
     * gives no positive interval.
     */
    private static int defaultHeartbeatInterval = 30 * 1000;

    private Handler mainHandler;
    private PushHandler pushHandler;
    private HandlerThread handlerThread = new HandlerThread("WsMsgThread");

    /**
     * Milliseconds between a pong and the next ping; replaced on each CONNECTED reply that turns
     * heartbeat on.
     */
    private long heartbeatInterval = defaultHeartbeatInterval;
    private PushListener listener;
    private OkHttpClient mOkHttpClient;
    /**
     * Written by onOpen and cleared by onClosed or disconnect; sendMessage2 sends nothing while it
     * is null.
     */
    private WebSocket webSocket;
    /**
     * Returned by connect(); true from onOpen until a closing, closed or failure callback, a new
     * openWebSocket or disconnect.
     */
    private boolean connected = false;
    private static final int MSG_OPEN = 1;

    String strDateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);

    public static PushServiceManager getInstance() {
        if (instance == null) {
            synchronized (PushServiceManager.class) {
                if (instance == null) {
                    instance = new PushServiceManager();
                }
            }
        }

        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.doDestroy();
            instance = null;
        }
    }

    /**
     * The thread is started before its looper is read, because getLooper yields no looper for a
     * thread that has not started.
     */
    public PushServiceManager() {
        handlerThread.start();
        pushHandler = new PushHandler(handlerThread.getLooper());
        mainHandler = new Handler(TaskExecutor.getInstance().getLooper());
    }

    private void doDestroy() {
        // disconnect runs before the thread quits, so queued heartbeat and reconnect messages are
        // removed first.
        disconnect();
        handlerThread.quit();
        mOkHttpClient = null;
        listener = null;
    }

    public void init(OkHttpClient okHttpClient, PushListener pushListener) {
        if (okHttpClient == null) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "Cannot connect - Client is null");
            }

            if (pushListener != null) {
                pushListener.onFailure("HttpClient is null");
            }

            FileLogWriter.appendToFile(sdf.format(System.currentTimeMillis()) + " V2xPushServiceManager clinet null " + "\n", "/sdcard/v2xsdk/log");

            return;
        }
        mOkHttpClient = okHttpClient;
        listener = pushListener;

        openWebSocket();
    }

    public boolean connect() {
        return connected;
    }

    /**
     * Builds a fresh signed URL on every call, including each reconnect, so the time and signature
     * match the moment of the attempt.
     */
    private void openWebSocket(){
        connected = false;

        // Epoch seconds, used both in the MD5 input and as HTTP_TIME, so the two carry the same
        // value.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String HTTP_SIGN = Md5Utils.toMd5("uuid=" + V2xConfig.uuid +"&time=" + time + "&secret=YOUR_PUSH_SECRET");
        // The push host is the setting "galdera.server.host" (OkHttp opens ws over its http URL).
        String wsUri = System.getProperty("galdera.server.host", "http://127.0.0.1:8090") + "/iovlcs" + "?qa=123" +
                "&HTTP_UUID=" + V2xConfig.uuid +
                "&HTTP_TIME=" + time +
                "&HTTP_SIGN=" + HTTP_SIGN +
                "&HTTP_CS=PH&HTTP_OV=" + Build.VERSION.RELEASE +
                "&HTTP_PV=0.0.1&HTTP_AP=1.4.1.10";

        Request.Builder requestBuilder = new Request.Builder().url(wsUri);
        // The returned socket is not kept here; onOpen stores it once the handshake succeeds.
        mOkHttpClient.newWebSocket(requestBuilder.build(), webSocketListener);
    }

    public void disconnect() {
        connected = false;
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE, "Close by client");
            webSocket = null;
        }

        if (pushHandler != null) {
            pushHandler.removeCallbacksAndMessages(null);
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        // With no handler, a later onOpen closes the new socket at once, so calling init after
        // disconnect cannot bring this instance back.
        pushHandler = null;
    }

    /**
     * Runs on OkHttp's socket threads. Lifecycle callbacks reach PushListener directly there,
     * while frames are handed to PushHandler, so parsing, replies and onMessage happen on the
     * handler thread.
     */
    private WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (LogHelper.DEBUG) {
                LogHelper.verbose(TAG,"onOpen");
            }
            if (listener != null) {
                listener.onOpen();
            }

            // A handshake that finishes after destroy or disconnect is closed instead of stored,
            // though the listener has already been told onOpen.
            if(mOkHttpClient == null || pushHandler == null){
                webSocket.close(NORMAL_CLOSURE, "Close by client");
                return;
            }

            if (pushHandler != null) {
                // PushHandler takes no action on this code, which equals MSG_OPENED.
                pushHandler.sendMessage(MSG_OPEN, null);
            }

            PushServiceManager.this.webSocket = webSocket;
            connected = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (LogHelper.DEBUG) {
                LogHelper.verbose(TAG,"websocket message- " + text);

                FileLogWriter.appendToFile(sdf.format(System.currentTimeMillis()) + " websocket message:" + text + "\n", "/sdcard/v2xsdk/log");
            }

            // A null client means destroy has run; the frame is dropped before a pooled info is
            // obtained.
            if(mOkHttpClient == null){
                return;
            }

            if (pushHandler != null) {
                pushHandler.sendMessage(PushHandler.MSG_MESSAGE,
                        PushServiceInfo.ofMessage(PushServiceInfo.Event.MESSAGE_STRING, text, System.currentTimeMillis()));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
            String msg = bytes == null ? "" : bytes.utf8();
            if (LogHelper.DEBUG) {
                LogHelper.verbose(TAG,"onMessage ByteString- " + msg);
            }


            if(mOkHttpClient == null){
                return;
            }

            if (pushHandler != null) {
                pushHandler.sendMessage(PushHandler.MSG_MESSAGE,
                        PushServiceInfo.ofMessage(PushServiceInfo.Event.MESSAGE_STRING, msg, System.currentTimeMillis()));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (LogHelper.DEBUG) {
                LogHelper.verbose(TAG,"onClosing - " + code + ", " + reason);
            }
            if (listener != null) {
                listener.onClosing();
            }

            if(mOkHttpClient == null){
                return;
            }

            if (pushHandler != null) {
                pushHandler.sendMessage(PushHandler.MSG_CLOSING,
                        PushServiceInfo.ofStatus(PushServiceInfo.Event.CLOSING, code, reason, System.currentTimeMillis()));
            }

            connected = false;
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (LogHelper.DEBUG) {
                LogHelper.verbose(TAG,"onClosed - " + code + ", " + reason);
            }
            if (listener != null) {
                listener.onClosed();
            }

            if(mOkHttpClient == null){
                return;
            }

            if (pushHandler != null) {
                pushHandler.sendMessage(PushHandler.MSG_CLOSED,
                        PushServiceInfo.ofStatus(PushServiceInfo.Event.CLOSED, code, reason, System.currentTimeMillis()));
            }

            PushServiceManager.this.webSocket = null;
            connected = false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (LogHelper.DEBUG) {
                LogHelper.verbose(TAG,"onFailure - " + t.getMessage());
            }
            if (listener != null) {
                listener.onFailure(t.getMessage());
            }

            if(mOkHttpClient == null){
                return;
            }

            if (pushHandler != null) {
                // Posting MSG_FAILURE is what starts a reconnect; onClosing and onClosed post
                // codes that PushHandler ignores, so a close is not retried.
                pushHandler.sendMessage(PushHandler.MSG_FAILURE,
                        PushServiceInfo.ofMessage(PushServiceInfo.Event.FAILURE, t.getMessage(), System.currentTimeMillis()));
            }

            connected = false;
        }
    };


    /**
     * Runs on the handler thread; handleMessage recycles msg right after this returns, so nothing
     * here may keep it.
     */
    private void dispatchMessage(PushServiceInfo msg) {
        if (msg == null) {
            if (LogHelper.DEBUG) {
                LogHelper.debug(TAG, "PushServiceInfo is null");
            }
            return;
        }

        if (LogHelper.DEBUG) {
            LogHelper.debug(TAG, "PushServiceInfo onMessage msgType:" + msg.messageType);
        }

        switch (msg.messageType) {
            case HEARTBEAT_PING:
                // A server ping is answered with PO on the same socket.
                sendMessage2(PushServiceInfo.MessageType.HEARTBEAT_PONG.tag());
                break;

            case HEARTBEAT_PONG:
                PushHandler handler = pushHandler;
                if (handler != null) {
                    // Each pong schedules the next ping one interval later, replacing any pending
                    // one, so pings continue only while pongs keep arriving.
                    handler.replaceMessageDelayed(PushHandler.MSG_HEARTBEAT, null, heartbeatInterval);
                }

                break;

            case CONNECTED:
                if (msg.isHeartbeatEnabled()) {
                    // The reply gives seconds: hi=25 yields 25000 ms. No hi= at all gives -1 and a
                    // value parseInt rejects gives 0, and both fall back below to the 30000 ms
                    // default.
                    heartbeatInterval = msg.getHeartbeatInterval() * 1000L;
                    if (LogHelper.DEBUG) {
                        LogHelper.debug(TAG, "Heartbeat opened, interval (ms) - " + heartbeatInterval);
                    }

                    if (heartbeatInterval <= 0) {
                        heartbeatInterval = defaultHeartbeatInterval;
                        if (LogHelper.DEBUG) {
                            LogHelper.debug(TAG, "Heartbeat interval <= 0, resetState to default value - " + heartbeatInterval);
                        }
                    }
                    if (pushHandler != null) {
                        // The first ping goes out at once; later ones follow from the pong branch.
                        pushHandler.sendMessage(PushHandler.MSG_HEARTBEAT, null);
                    }
                }

                break;

            case DISCONNECTED:
                if (LogHelper.DEBUG) {
                    LogHelper.debug(TAG, "PushService disconnect");
                }
                break;

            case PUSH_MESSAGE:
                if (msg.message == null) {
                    if (LogHelper.DEBUG) {
                        LogHelper.debug(TAG, "PushServiceInfo message is null");
                    }
                } else

                {
                    PushMessage2 push = null;
                    try {

                        push = GsonHelper.fromJson(msg.message, PushMessage2.class);

                    } catch (Exception e) {
                        if (LogHelper.DEBUG) {
                            LogHelper.debug(TAG, e.getMessage(), e);
                        }
                    }
                    if (push == null) {
                        if (LogHelper.DEBUG) {
                            LogHelper.debug(TAG, "PushServiceInfo message json parse fail");
                        }
                    } else {
                        // Only needAck equal to 1 is acknowledged, and the ack is sent before the
                        // content is delivered: messageId 42 sends {"rpy":1, "id":42}.
                        if (push.needAck == 1) {
                            String str = "{\"rpy\":1, \"id\":" + push.messageId + "}";
                            sendMessage2(str);
                        }

                        if (listener != null) {
                            // The listener receives only the content string, not the id or the
                            // type.
                            listener.onMessage(push.content);
                        }
                    }
                }

                break;

            case ERROR:
                if (LogHelper.DEBUG) {
                    LogHelper.debug(TAG, msg.message);
                }

                break;
        }
    }

    /**
     * Returns false without sending when there is no open socket or the text is null or empty.
     * Otherwise it returns the result of WebSocket.send, or false if send throws.
     */
    private boolean sendMessage2(String message) {
        if (webSocket != null
                && message != null
                && !message.isEmpty()) {

            try {
                if (LogHelper.DEBUG) {
                    LogHelper.debug(TAG, "sendWsMessage - " + message);
                }

                return webSocket.send(message);
            } catch (Exception e) {
                if (LogHelper.DEBUG) {
                    LogHelper.debug(TAG, e.getMessage(), e);
                }
            }
        }

        return false;
    }

    /**
     * Bound to WsMsgThread's looper, so each message posted here, whether from socket callbacks or
     * from the handler itself, is handled one at a time on that thread.
     */
    private class PushHandler extends Handler {
        private static final int MSG_OPENED = 1;
        private static final int MSG_MESSAGE = 2;
        private static final int MSG_CLOSING = 3;
        private static final int MSG_CLOSED = 4;
        private static final int MSG_FAILURE = 5;

        private static final int MSG_HEARTBEAT = 11;
        private static final int MSG_RECONNECT = 12;

        public PushHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // obj is null for heartbeat, reconnect and open messages, and a PushServiceInfo for
            // frames and status events.
            PushServiceInfo info = (PushServiceInfo) msg.obj;

            switch (msg.what) {
                case MSG_OPENED:
                    break;

                case MSG_RECONNECT:
                    openWebSocket();
                    break;

                case MSG_MESSAGE:
                    PushServiceManager.this.dispatchMessage(info);
                    break;

                case MSG_FAILURE:
                    // Schedules openWebSocket 15 seconds later; if that attempt fails too, the
                    // cycle repeats, so reconnects continue until one succeeds or disconnect
                    // clears the queue.
                    sendEmptyMessageDelayed(MSG_RECONNECT, RECONNECT_DELAY);
                    break;

                case MSG_CLOSED:
                case MSG_CLOSING:
                    break;

                case MSG_HEARTBEAT:
                    sendMessage2(PushServiceInfo.MessageType.HEARTBEAT_PING.tag());
                    break;

                default:
                    break;
            }

            // The info is recycled after handling, including for codes that ignore it.
            if (info != null) {
                info.recycle();
            }
        }

        /**
         * Removes any queued message with the same code first, except text frames, which are all
         * dispatched in order.
         */
        private void sendMessage(int what, Object obj) {
            if (what != MSG_MESSAGE) {
                removeMessages(what);
            }
            obtainMessage(what, obj).sendToTarget();
        }

        /**
         * Used by the heartbeat, so at most one delayed MSG_HEARTBEAT is pending.
         */
        private void replaceMessageDelayed(int what, Object obj, long delay) {
            removeMessages(what);
            sendMessageDelayed(obtainMessage(what, obj), delay);
        }
    }
}
